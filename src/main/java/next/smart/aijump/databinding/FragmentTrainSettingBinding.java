/*
 * Binds the view tree of R.layout.z, or one the caller already inflated, to typed final fields for
 * its RelativeLayout root and eight required children: four TextView views, two ImageView views
 * and two LinearLayout views. Both inflate overloads end in bind, which finds each child by id in
 * a fixed sequence and only then calls the constructor. A null lookup ends the sequence and makes
 * bind throw a NullPointerException naming that id, so bind never returns a binding with a missing
 * view.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import next.smart.aijump.R;

/**
 * {@link FragmentTrainSettingBinding} 是布局文件 {@code fragment_train_setting.xml} 的绑定类。
 * <p>
 * 此类对应的布局包含以下组件：
 * <ul>
 * <li>一个根 {@link RelativeLayout}。</li>
 * <li>多个 {@link TextView} 元素，用于显示文本信息（如标题、子标题以及两个数值）。</li>
 * <li>两个 {@link ImageView} 元素，用于展示图标。</li>
 * <li>两个 {@link LinearLayout} 元素，用于布局和容器。</li>
 * </ul>
 * </p>
 */
public final class FragmentTrainSettingBinding implements ViewBinding {

    /**
     * 根视图，始终为 {@link RelativeLayout}。
     */
    public final RelativeLayout rootLayout;

    /**
     * 显示标题的 {@link TextView}。
     */
    public final TextView titleText;

    /**
     * 显示子标题的 {@link TextView}。
     */
    public final TextView subtitleText;

    /**
     * 显示第一个图标的 {@link ImageView}。
     */
    public final ImageView iconImage1;

    /**
     * 显示第二个图标的 {@link ImageView}。
     */
    public final ImageView iconImage2;

    /**
     * 第一个布局的 {@link LinearLayout}。
     */
    public final LinearLayout linearLayout1;

    /**
     * 第二个布局的 {@link LinearLayout}。
     */
    public final LinearLayout linearLayout2;

    /**
     * 显示第一个数值的 {@link TextView}。
     */
    public final TextView valueText1;

    /**
     * 显示第二个数值的 {@link TextView}。
     */
    public final TextView valueText2;

    /**
     * Argument order mirrors bind's lookup order; same-typed parameters such as the four TextView
     * views can be swapped without a compile error, so callers must keep that order.
     */
    public FragmentTrainSettingBinding(
            RelativeLayout rootLayout,
            TextView titleText,
            TextView subtitleText,
            ImageView iconImage1,
            ImageView iconImage2,
            LinearLayout linearLayout1,
            LinearLayout linearLayout2,
            TextView valueText1,
            TextView valueText2
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
    }

    /**
     * Satisfies ViewBinding with the narrower RelativeLayout type, returning the same object bind
     * received as rootView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * 通过布局填充器创建 {@link FragmentTrainSettingBinding} 实例。
     *
     * @param inflater 布局填充器。
     * @return 新创建的 {@link FragmentTrainSettingBinding} 实例。
     */
    @NonNull
    public static FragmentTrainSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent; the root is returned unattached.
        return inflate(inflater, null, false);
    }

    /**
     * 通过布局填充器和可选的父容器创建 {@link FragmentTrainSettingBinding} 实例。
     *
     * @param inflater 布局填充器。
     * @param parent 父容器，可为空。
     * @param attachToParent 是否将新创建的视图附加到父容器。
     * @return 新创建的 {@link FragmentTrainSettingBinding} 实例。
     */
    @NonNull
    public static FragmentTrainSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.z, parent, false);
        // A true flag with a null parent throws from addView before any child is looked up.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is passed to bind whether or not it was attached; the lookups search only under
        // the root, not the parent.
        return bind(root);
    }

    /**
     * 将现有的布局树绑定到 {@link FragmentTrainSettingBinding} 实例。
     *
     * @param rootView 根视图。
     * @return 绑定后的 {@link FragmentTrainSettingBinding} 实例。
     */
    @NonNull
    public static FragmentTrainSettingBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress: if R.id.v and R.id.w are found but R.id.O is not, the
        // thrown message names R.id.O and the five later ids are never queried.
        int id = R.id.v;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.w;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = R.id.O;
                // Each assignment fixes the expected class, so a view of another type under R.id.O
                // raises ClassCastException, not the missing-view exception.
                ImageView iconImage1 = ViewBindings.findChildViewById(rootView, id);
                if (iconImage1 != null) {
                    id = R.id.Q;
                    ImageView iconImage2 = ViewBindings.findChildViewById(rootView, id);
                    if (iconImage2 != null) {
                        id = R.id.Z;
                        LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout1 != null) {
                            id = R.id.h0;
                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout2 != null) {
                                id = R.id.d1;
                                TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
                                if (valueText1 != null) {
                                    id = R.id.j1;
                                    TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
                                    if (valueText2 != null) {
                                        // The only exit that returns a binding; rootView must
                                        // itself be a RelativeLayout for the cast to succeed.
                                        return new FragmentTrainSettingBinding((RelativeLayout) rootView, titleText, subtitleText, iconImage1, iconImage2, linearLayout1, linearLayout2, valueText1, valueText2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of any failed check; getResourceName turns the id held at that
        // point into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
