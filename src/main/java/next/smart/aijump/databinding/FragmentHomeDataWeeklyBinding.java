/*
 * Gives code that shows the layout R.layout.x typed, final references to its RelativeLayout root
 * and eleven required children: a title, three LineChart views, the chart container, a
 * ScrollableNestedScrollView, four text views and a FrameLayout footer. Creation runs from either
 * inflate overload into bind, or straight to bind for an already inflated tree. bind queries the
 * children in field declaration order and constructs the object only at the innermost point of its
 * nested checks, so a binding it returns never lacks a view. When a lookup yields null, the chain
 * ends and a NullPointerException reports the id that failed.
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
 * {@link FragmentHomeDataWeeklyBinding} 是布局文件 {@code fragment_home_data_weekly.xml} 的绑定类。
 * <p>
 * 此类对应的布局包含以下组件：
 * <ul>
 * <li>一个根 {@link RelativeLayout}。</li>
 * <li>一个标题 {@link TextView}。</li>
 * <li>一个滚动视图 {@link ScrollableNestedScrollView} 用于展示主要内容。</li>
 * <li>多个 {@link LineChart} 元素，用于显示图表。</li>
 * <li>多个 {@link TextView} 元素，用于显示统计数据。</li>
 * <li>一个脚注 {@link FrameLayout}。</li>
 * </ul>
 * </p>
 */
public final class FragmentHomeDataWeeklyBinding implements ViewBinding {

    /**
     * 根视图，始终为 {@link RelativeLayout}。
     */
    public final RelativeLayout rootLayout;

    /**
     * 显示标题的 {@link TextView}。
     */
    public final TextView titleText;

    /**
     * 主要图表的 {@link LineChart}。
     */
    public final LineChart chartMain;

    /**
     * 第二个图表的 {@link LineChart}。
     */
    public final LineChart chartSecond;

    /**
     * 第三个图表的 {@link LineChart}。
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
     * 脚注的 {@link FrameLayout}。
     */
    public final FrameLayout footerLayout;

    /**
     * Assigns each argument to its field unchanged; the parameter order matches the order in which
     * bind resolves the views, and the constructor call at the end of bind relies on that order.
     */
    public FragmentHomeDataWeeklyBinding(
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
     * Returns the root given to the constructor; when built through inflate with attachToParent
     * true, this is the view that was added to the parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * 通过布局填充器创建 {@link FragmentHomeDataWeeklyBinding} 实例。
     *
     * @param inflater 布局填充器。
     * @return 新创建的 {@link FragmentHomeDataWeeklyBinding} 实例。
     */
    @NonNull
    public static FragmentHomeDataWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root has no
        // parent and no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    /**
     * 通过布局填充器和可选的父容器创建 {@link FragmentHomeDataWeeklyBinding} 实例。
     *
     * @param inflater 布局填充器。
     * @param parent 父容器，可为空。
     * @param attachToParent 是否将新创建的视图附加到父容器。
     * @return 新创建的 {@link FragmentHomeDataWeeklyBinding} 实例。
     */
    @NonNull
    public static FragmentHomeDataWeeklyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so that it returns the new root; with true it would return
        // parent, and bind would then search the parent and cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.x, parent, false);
        // addView needs a non-null parent, so callers passing true must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so children are resolved on the attached tree; if a child is
        // missing, bind throws while the root is already inside parent.
        return bind(root);
    }

    /**
     * 将现有的布局树绑定到 {@link FragmentHomeDataWeeklyBinding} 实例。
     *
     * @param rootView 根视图。
     * @return 绑定后的 {@link FragmentHomeDataWeeklyBinding} 实例。
     */
    @NonNull
    public static FragmentHomeDataWeeklyBinding bind(@NonNull View rootView) {
        // Because id is updated just before each lookup, the exception path reads the id of the
        // first failure; for example, if the title and charts exist but R.id.a0 is absent, id
        // stays R.id.a0 and nothing after it is searched.
        int id = R.id.m;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.y;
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
                            // This binding takes the scroll view from R.id.P0, while the monthly
                            // binding uses R.id.O0; other ids such as R.id.m, R.id.y and R.id.P1
                            // are used by both.
                            id = R.id.P0;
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
                                                    // Reached only with every child non-null; the root
                                                    // is cast rather than looked up, so a root of any
                                                    // type other than RelativeLayout throws
                                                    // ClassCastException here.
                                                    return new FragmentHomeDataWeeklyBinding((RelativeLayout) rootView, titleText, chartMain, chartSecond, chartThird, chartsLayout, scrollView, statText1, statText2, statText3, statText4, footerLayout);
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
        // Resolves the failing id's resource name; the exception type is NullPointerException, so
        // callers handling a missing view must catch that type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
