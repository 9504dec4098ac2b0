/*
 * Wraps one inflated view tree in an object holding direct references to its root FrameLayout and
 * nine required descendants, so callers reach them without repeated lookups. Control runs from
 * inflate(inflater) into the three-argument inflate, which inflates R.layout.u and hands its root
 * to bind; bind can also be called on a tree inflated elsewhere. bind looks up each child id in a
 * fixed order and calls the constructor only once all nine are found, so bind never returns an
 * instance with a null field. If any lookup fails, bind throws a NullPointerException naming the
 * first missing id.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import next.smart.aijump.R;

/**
 * {@link FragmentHomeDataBinding} 是布局文件 {@code fragment_home_data.xml} 的绑定类。
 * <p>
 * 此类对应的布局包含以下组件：
 * <ul>
 * <li>一个根 {@link FrameLayout}。</li>
 * <li>一个 {@link RelativeLayout} 面板。</li>
 * <li>三个 {@link ImageView} 元素，用于展示图标。</li>
 * <li>五个 {@link TextView} 元素，用于显示文本信息。</li>
 * </ul>
 * </p>
 */
public final class FragmentHomeDataBinding implements ViewBinding {

    /**
     * 根视图，始终为 {@link FrameLayout}。
     */
    public final FrameLayout rootLayout;

    /**
     * 第一个图标 {@link ImageView}。
     */
    public final ImageView firstImage;

    /**
     * 面板 {@link RelativeLayout}。
     */
    public final RelativeLayout panelLayout;

    /**
     * 第二个图标 {@link ImageView}。
     */
    public final ImageView secondImage;

    /**
     * 第三个图标 {@link ImageView}。
     */
    public final ImageView thirdImage;

    /**
     * 显示标题的 {@link TextView}。
     */
    public final TextView titleText;

    /**
     * 显示子标题的 {@link TextView}。
     */
    public final TextView subtitleText;

    /**
     * 显示数值的 {@link TextView}。
     */
    public final TextView valueText;

    /**
     * 显示单位的 {@link TextView}。
     */
    public final TextView unitText;

    /**
     * 显示说明文字的 {@link TextView}。
     */
    public final TextView captionText;

    /**
     * Only stores the given views and checks nothing, so callers other than bind must supply the
     * root and its matching children themselves.
     */
    public FragmentHomeDataBinding(
            FrameLayout rootLayout,
            ImageView firstImage,
            RelativeLayout panelLayout,
            ImageView secondImage,
            ImageView thirdImage,
            TextView titleText,
            TextView subtitleText,
            TextView valueText,
            TextView unitText,
            TextView captionText
    ) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.panelLayout = panelLayout;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.captionText = captionText;
    }

    /**
     * Returns the stored root, narrowed to FrameLayout from the View type that ViewBinding
     * declares, so callers can use it without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * 通过布局填充器创建 {@link FragmentHomeDataBinding} 实例。
     *
     * @param inflater 布局填充器。
     * @return 新创建的 {@link FragmentHomeDataBinding} 实例。
     */
    @NonNull
    public static FragmentHomeDataBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is inflated without parent layout
        // parameters and is left unattached.
        return inflate(inflater, null, false);
    }

    /**
     * 通过布局填充器和可选的父容器创建 {@link FragmentHomeDataBinding} 实例。
     *
     * @param inflater 布局填充器。
     * @param parent 父容器，可为空。
     * @param attachToParent 是否将新创建的视图附加到父容器。
     * @return 新创建的 {@link FragmentHomeDataBinding} 实例。
     */
    @NonNull
    public static FragmentHomeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attaching, because inflate with true returns the
        // parent rather than the new root, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.u, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, because addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 将现有的布局树绑定到 {@link FragmentHomeDataBinding} 实例。
     *
     * @param rootView 根视图。
     * @return 绑定后的 {@link FragmentHomeDataBinding} 实例。
     */
    @NonNull
    public static FragmentHomeDataBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read again only after the nested checks fall
        // through, so it always holds the id of the first view that came back null; for example,
        // if R.id.x resolves but R.id.M does not, the exception names R.id.M and the later ids are
        // never looked up.
        int id = R.id.x;
        // The lookup searches the views under rootView, and the result type comes from the
        // assignment, so a view of another class under this id fails with ClassCastException
        // rather than returning null.
        ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = R.id.M;
            RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout != null) {
                id = R.id.U;
                ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                if (secondImage != null) {
                    id = R.id.V;
                    ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
                    if (thirdImage != null) {
                        id = R.id.R0;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.S0;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = R.id.T0;
                                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                                if (valueText != null) {
                                    id = R.id.W0;
                                    TextView unitText = ViewBindings.findChildViewById(rootView, id);
                                    if (unitText != null) {
                                        id = R.id.H1;
                                        TextView captionText = ViewBindings.findChildViewById(rootView, id);
                                        if (captionText != null) {
                                            // Reached only when all nine lookups succeed; the cast
                                            // requires rootView itself to be a FrameLayout,
                                            // otherwise ClassCastException is thrown here.
                                            return new FragmentHomeDataBinding((FrameLayout) rootView, firstImage, panelLayout, secondImage, thirdImage, titleText, subtitleText, valueText, unitText, captionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
