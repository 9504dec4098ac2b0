/*
 * Binds one view tree, either inflated from R.layout.v or supplied by the caller, to an object
 * with direct references to its RelativeLayout root and eleven required descendants, including
 * three LineChart views and a ScrollableNestedScrollView. The short inflate overload defers to the
 * three-argument one, which inflates the layout, optionally adds the root to a parent and passes
 * it to bind. bind resolves the children one by one in a fixed order and builds the instance only
 * when none is missing, so instances from bind hold no null fields. A missing child stops the
 * chain and raises a NullPointerException carrying that child's resource name.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import next.smart.aijump.R;
import next.smart.aijump.feature.view.ScrollableNestedScrollView;

/**
 * {@link FragmentHomeDataMonthlyBinding} 是布局文件 fragment_home_data_monthly.xml 的绑定类。
 * <p>
 * 此类对应的布局包含以下组件：
 * <ul>
 * <li>一个根 {@link RelativeLayout}。</li>
 * <li>一个标题 {@link TextView}。</li>
 * <li>多个 {@link LineChart} 元素，用于显示图表。</li>
 * <li>多个 {@link TextView} 元素，用于显示统计数据。</li>
 * <li>一个脚注 {@link FrameLayout}。</li>
 * </ul>
 * </p>
 */
public final class FragmentHomeDataMonthlyBinding implements ViewBinding {

    /**
     * 根视图，始终为 {@link RelativeLayout}。
     */
    public final RelativeLayout rootLayout;

    /**
     * 显示标题的 {@link TextView}。
     */
    public final TextView titleText;

    /**
     * 显示主要图表的 {@link LineChart}。
     */
    public final LineChart chartMain;

    /**
     * 显示第二图表的 {@link LineChart}。
     */
    public final LineChart chartSecond;

    /**
     * 显示第三图表的 {@link LineChart}。
     */
    public final LineChart chartThird;

    /**
     * 图表区域的 {@link LinearLayout}。
     */
    public final LinearLayout chartsLayout;

    /**
     * 滚动视图 {@link ScrollableNestedScrollView}。
     */
    public final ScrollableNestedScrollView scrollView;

    /**
     * 显示第一个统计数据的 {@link TextView}。
     */
    public final TextView statText1;

    /**
     * 显示第二个统计数据的 {@link TextView}。
     */
    public final TextView statText2;

    /**
     * 显示第三个统计数据的 {@link TextView}。
     */
    public final TextView statText3;

    /**
     * 显示第四个统计数据的 {@link TextView}。
     */
    public final TextView statText4;

    /**
     * 显示脚注的 {@link FrameLayout}。
     */
    public final FrameLayout footerLayout;

    /**
     * Public, so a binding can be built from an existing set of views, but it assigns them as
     * given without checking for null or for membership in rootLayout.
     */
    public FragmentHomeDataMonthlyBinding(
            RelativeLayout rootLayout,
            TextView titleText,
            LineChart chartMain,
            LineChart chartSecond,
            LineChart chartThird,
            LinearLayout chartsLayout,
            ScrollableNestedScrollView scrollView,
            TextView statText1,
            TextView statText2,
            TextView statText3,
            TextView statText4,
            FrameLayout footerLayout
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.chartMain = chartMain;
        this.chartSecond = chartSecond;
        this.chartThird = chartThird;
        this.chartsLayout = chartsLayout;
        this.scrollView = scrollView;
        this.statText1 = statText1;
        this.statText2 = statText2;
        this.statText3 = statText3;
        this.statText4 = statText4;
        this.footerLayout = footerLayout;
    }

    /**
     * Part of the ViewBinding contract; the return type is narrowed to RelativeLayout, the same
     * type bind casts the root to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * 通过布局填充器创建 {@link FragmentHomeDataMonthlyBinding} 实例。
     *
     * @param inflater 布局填充器。
     * @return 新创建的 {@link FragmentHomeDataMonthlyBinding} 实例。
     */
    @NonNull
    public static FragmentHomeDataMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers that place the root themselves; the view is inflated with
        // no parent, so the root's layout attributes that need a parent are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * 通过布局填充器和可选的父容器创建 {@link FragmentHomeDataMonthlyBinding} 实例。
     *
     * @param inflater 布局填充器。
     * @param parent 父容器，可为空。
     * @param attachToParent 是否将新创建的视图附加到父容器。
     * @return 新创建的 {@link FragmentHomeDataMonthlyBinding} 实例。
     */
    @NonNull
    public static FragmentHomeDataMonthlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards keeps parent-derived
        // layout params on the root while still returning the layout root, not the parent, for
        // bind.
        View root = inflater.inflate(R.layout.v, parent, false);
        // When true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将现有的布局树绑定到 {@link FragmentHomeDataMonthlyBinding} 实例。
     *
     * @param rootView 根视图。
     * @return 绑定后的 {@link FragmentHomeDataMonthlyBinding} 实例。
     */
    @NonNull
    public static FragmentHomeDataMonthlyBinding bind(@NonNull View rootView) {
        // Each step stores the next id in id before looking it up, so after the nested ifs fall
        // through, id names the failing view; with the title, three charts and chartsLayout found
        // but R.id.O0 missing, the message names R.id.O0 and the four text views and footer are
        // never searched.
        int id = R.id.m;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.y;
            // The chart type comes from the assignment target; a view under R.id.y of another
            // class causes a ClassCastException instead of the missing-view exception.
            LineChart chartMain = ViewBindings.findChildViewById(rootView, id);
            if (chartMain != null) {
                id = R.id.z;
                LineChart chartSecond = ViewBindings.findChildViewById(rootView, id);
                if (chartSecond != null) {
                    id = R.id.A;
                    LineChart chartThird = ViewBindings.findChildViewById(rootView, id);
                    if (chartThird != null) {
                        id = R.id.a0;
                        LinearLayout chartsLayout = ViewBindings.findChildViewById(rootView, id);
                        if (chartsLayout != null) {
                            id = R.id.O0;
                            // Here the scroll view is looked up under R.id.O0, while the weekly
                            // binding uses R.id.P0 for its scroll view.
                            ScrollableNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = R.id.A1;
                                TextView statText1 = ViewBindings.findChildViewById(rootView, id);
                                if (statText1 != null) {
                                    id = R.id.I1;
                                    TextView statText2 = ViewBindings.findChildViewById(rootView, id);
                                    if (statText2 != null) {
                                        id = R.id.J1;
                                        TextView statText3 = ViewBindings.findChildViewById(rootView, id);
                                        if (statText3 != null) {
                                            id = R.id.K1;
                                            TextView statText4 = ViewBindings.findChildViewById(rootView, id);
                                            if (statText4 != null) {
                                                id = R.id.P1;
                                                FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (footerLayout != null) {
                                                    // Runs only when all eleven children are found;
                                                    // rootView itself is not looked up but cast to
                                                    // RelativeLayout, which fails with
                                                    // ClassCastException for any other root type.
                                                    return new FragmentHomeDataMonthlyBinding((RelativeLayout) rootView, titleText, chartMain, chartSecond, chartThird, chartsLayout, scrollView, statText1, statText2, statText3, statText4, footerLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the last id tried, which is the missing one, into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
