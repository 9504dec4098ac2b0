package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import next.smart.aijump.R;
import next.smart.aijump.feature.view.ScrollableRecyclerView;

/**
 * {@link FragmentHomeDataTodayBinding} 是布局文件 {@code fragment_home_data_today.xml} 的绑定类。
 * <p>
 * 此类对应的布局包含以下组件：
 * <ul>
 * <li>一个根 {@link RelativeLayout}。</li>
 * <li>一个标题 {@link TextView}。</li>
 * <li>一个 {@link ScrollableRecyclerView} 用于展示主要数据内容。</li>
 * <li>一个脚注 {@link FrameLayout}。</li>
 * </ul>
 * </p>
 */
public final class FragmentHomeDataTodayBinding implements ViewBinding {

    /**
     * 根视图，始终为 {@link RelativeLayout}。
     */
    public final RelativeLayout rootLayout;

    /**
     * 显示标题的 {@link TextView}。
     */
    public final TextView titleText;

    /**
     * 显示数据的 {@link ScrollableRecyclerView}。
     */
    public final ScrollableRecyclerView recyclerView;

    /**
     * 显示脚注内容的 {@link FrameLayout}。
     */
    public final FrameLayout footerLayout;

    /**
     * Stores the four views unchecked. bind ensures they are non-null before calling.
     */
    public FragmentHomeDataTodayBinding(
            RelativeLayout rootLayout,
            TextView titleText,
            ScrollableRecyclerView recyclerView,
            FrameLayout footerLayout
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
    }

    /**
     * Returns the RelativeLayout given at construction.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * 通过布局填充器创建 {@link FragmentHomeDataTodayBinding} 实例。
     *
     * @param inflater 布局填充器。
     * @return 新创建的 {@link FragmentHomeDataTodayBinding} 实例。
     */
    @NonNull
    public static FragmentHomeDataTodayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root with no LayoutParams until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * 通过布局填充器和可选的父容器创建 {@link FragmentHomeDataTodayBinding} 实例。
     *
     * @param inflater 布局填充器。
     * @param parent 父容器，可为空。
     * @param attachToParent 是否将新创建的视图附加到父容器。
     * @return 新创建的 {@link FragmentHomeDataTodayBinding} 实例。
     */
    @NonNull
    public static FragmentHomeDataTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the new root, not the parent. The
        // parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.w, parent, false);
        // Needs a non-null parent when true, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将现有的布局树绑定到 {@link FragmentHomeDataTodayBinding} 实例。
     *
     * @param rootView 根视图。
     * @return 绑定后的 {@link FragmentHomeDataTodayBinding} 实例。
     */
    @NonNull
    public static FragmentHomeDataTodayBinding bind(@NonNull View rootView) {
        // Each id is assigned before its lookup, so on a miss id names the missing view. R.id.m
        // and R.id.P1 are shared with other bindings and need only be unique within this tree.
        int id = R.id.m;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.L0;
            ScrollableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.P1;
                FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                if (footerLayout != null) {
                    // The root cast throws ClassCastException if the root is not a RelativeLayout.
                    return new FragmentHomeDataTodayBinding((RelativeLayout) rootView, titleText, recyclerView, footerLayout);
                }
            }
        }
        // The first missing view's resource name is reported, never a later one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
