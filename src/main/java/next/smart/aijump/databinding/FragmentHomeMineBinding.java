/*
 * Holds typed references to the RelativeLayout root of R.layout.y and its twenty-one required
 * children: a CircleImageView, eight RelativeLayout items, three LinearLayout views, seven
 * TextView views, one ImageView and one FrameLayout. inflate turns the resource into a view tree
 * and passes its root to bind, which also accepts a tree inflated elsewhere. bind walks twenty-one
 * ids in a fixed order, each check nested inside the previous one, and constructs the binding only
 * at the deepest level. Any null lookup skips the rest and ends in a NullPointerException that
 * names the missing id.
 */
package next.smart.aijump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.CircleImageView;

import next.smart.aijump.R;

/**
 * {@link FragmentHomeMineBinding} 是布局文件 {@code fragment_home_mine.xml} 的绑定类。
 * <p>
 * 此类对应的布局包含以下组件：
 * <ul>
 * <li>一个根 {@link RelativeLayout}。</li>
 * <li>一个 {@link CircleImageView} 用于展示头像。</li>
 * <li>多个 {@link TextView} 元素，用于显示文本信息。</li>
 * <li>一个 {@link ImageView} 用于展示图标。</li>
 * <li>多个 {@link LinearLayout} 和 {@link FrameLayout} 元素，用于布局和容器。</li>
 * <li>多个 {@link RelativeLayout} 元素，用于填充菜单项。</li>
 * </ul>
 * </p>
 */
public final class FragmentHomeMineBinding implements ViewBinding {

    /**
     * 根视图，始终为 {@link RelativeLayout}。
     */
    public final RelativeLayout rootLayout;

    /**
     * 显示头像的 {@link CircleImageView}。
     */
    public final CircleImageView avatarView;

    /**
     * 显示姓名的 {@link TextView}。
     */
    public final TextView nameText;

    /**
     * 显示ID的 {@link TextView}。
     */
    public final TextView idText;

    /**
     * 显示图标的 {@link ImageView}。
     */
    public final ImageView iconImage;

    /**
     * 第一个布局的 {@link LinearLayout}。
     */
    public final LinearLayout linearLayout1;

    /**
     * 第二个布局的 {@link LinearLayout}。
     */
    public final LinearLayout linearLayout2;

    /**
     * 容器 {@link FrameLayout}。
     */
    public final FrameLayout frameContainer;

    /**
     * 第一个菜单项的 {@link RelativeLayout}。
     */
    public final RelativeLayout menuItem1;

    /**
     * 第二个菜单项的 {@link RelativeLayout}。
     */
    public final RelativeLayout menuItem2;

    /**
     * 第三个菜单项的 {@link RelativeLayout}。
     */
    public final RelativeLayout menuItem3;

    /**
     * 第四个菜单项的 {@link RelativeLayout}。
     */
    public final RelativeLayout menuItem4;

    /**
     * 第五个菜单项的 {@link RelativeLayout}。
     */
    public final RelativeLayout menuItem5;

    /**
     * 第六个菜单项的 {@link RelativeLayout}。
     */
    public final RelativeLayout menuItem6;

    /**
     * 第七个菜单项的 {@link RelativeLayout}。
     */
    public final RelativeLayout menuItem7;

    /**
     * 第八个菜单项的 {@link RelativeLayout}。
     */
    public final RelativeLayout menuItem8;

    /**
     * 页脚的 {@link LinearLayout}。
     */
    public final LinearLayout linearFooter;

    /**
     * 显示第一个数值的 {@link TextView}。
     */
    public final TextView textView1;

    /**
     * 显示第二个数值的 {@link TextView}。
     */
    public final TextView textView2;

    /**
     * 显示第三个数值的 {@link TextView}。
     */
    public final TextView textView3;

    /**
     * 显示第四个数值的 {@link TextView}。
     */
    public final TextView textView4;

    /**
     * 显示第五个数值的 {@link TextView}。
     */
    public final TextView textView5;

    /**
     * Takes twenty-two views in the same order bind resolves them, root first; since many
     * parameters share a type, swapping two arguments of one type still compiles and silently
     * binds the wrong views.
     */
    public FragmentHomeMineBinding(
            RelativeLayout rootLayout,
            CircleImageView avatarView,
            TextView nameText,
            TextView idText,
            ImageView iconImage,
            LinearLayout linearLayout1,
            LinearLayout linearLayout2,
            FrameLayout frameContainer,
            RelativeLayout menuItem1,
            RelativeLayout menuItem2,
            RelativeLayout menuItem3,
            RelativeLayout menuItem4,
            RelativeLayout menuItem5,
            RelativeLayout menuItem6,
            RelativeLayout menuItem7,
            RelativeLayout menuItem8,
            LinearLayout linearFooter,
            TextView textView1,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5
    ) {
        // Every field is final, so the references set here stay fixed for the life of the binding;
        // pointing a field at a different view requires a new binding.
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.idText = idText;
        this.iconImage = iconImage;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.frameContainer = frameContainer;
        this.menuItem1 = menuItem1;
        this.menuItem2 = menuItem2;
        this.menuItem3 = menuItem3;
        this.menuItem4 = menuItem4;
        this.menuItem5 = menuItem5;
        this.menuItem6 = menuItem6;
        this.menuItem7 = menuItem7;
        this.menuItem8 = menuItem8;
        this.linearFooter = linearFooter;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    /**
     * Returns rootLayout, typed as RelativeLayout to match the cast bind applies to the inflated
     * root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * 通过布局填充器创建 {@link FragmentHomeMineBinding} 实例。
     *
     * @param inflater 布局填充器。
     * @return 新创建的 {@link FragmentHomeMineBinding} 实例。
     */
    @NonNull
    public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root stays detached until the
        // caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    /**
     * 通过布局填充器和可选的父容器创建 {@link FragmentHomeMineBinding} 实例。
     *
     * @param inflater 布局填充器。
     * @param parent 父容器，可为空。
     * @param attachToParent 是否将新创建的视图附加到父容器。
     * @return 新创建的 {@link FragmentHomeMineBinding} 实例。
     */
    @NonNull
    public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater build layout params
        // for the root from parent and still return the root itself, which bind needs.
        View root = inflater.inflate(R.layout.y, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here after addView, the root stays attached to parent.
        return bind(root);
    }

    /**
     * 将现有的布局树绑定到 {@link FragmentHomeMineBinding} 实例。
     *
     * @param rootView 根视图。
     * @return 绑定后的 {@link FragmentHomeMineBinding} 实例。
     */
    @NonNull
    public static FragmentHomeMineBinding bind(@NonNull View rootView) {
        // Lookup order follows the constructor's parameter order; id is overwritten before each
        // lookup so the final error path reports the first absent view; for example, with the
        // avatar at R.id.b found and R.id.h absent, the message names R.id.h and the remaining
        // nineteen ids are never searched.
        int id = R.id.b;
        // The CircleImageView type is applied at the assignment, so a view under R.id.b that is
        // not a CircleImageView fails with ClassCastException rather than returning null.
        CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = R.id.h;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                id = R.id.n;
                TextView idText = ViewBindings.findChildViewById(rootView, id);
                if (idText != null) {
                    // The single ImageView, under R.id.D, is checked fourth, after the avatar and
                    // the two TextView views.
                    id = R.id.D;
                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        // R.id.W and R.id.i0 must both be LinearLayout views; they are stored as
                        // linearLayout1 and linearLayout2 in that order.
                        id = R.id.W;
                        LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout1 != null) {
                            id = R.id.i0;
                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout2 != null) {
                                // The FrameLayout under R.id.u0 is the seventh required child;
                                // reaching this lookup means the avatar, both texts, the icon and
                                // both LinearLayout views were found.
                                id = R.id.u0;
                                FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
                                if (frameContainer != null) {
                                    // The eight RelativeLayout items come next, under R.id.z0,
                                    // R.id.A0 to R.id.F0, and R.id.J0 for the eighth; each must be
                                    // a RelativeLayout.
                                    id = R.id.z0;
                                    RelativeLayout menuItem1 = ViewBindings.findChildViewById(rootView, id);
                                    if (menuItem1 != null) {
                                        id = R.id.A0;
                                        RelativeLayout menuItem2 = ViewBindings.findChildViewById(rootView, id);
                                        if (menuItem2 != null) {
                                            id = R.id.B0;
                                            RelativeLayout menuItem3 = ViewBindings.findChildViewById(rootView, id);
                                            if (menuItem3 != null) {
                                                id = R.id.C0;
                                                RelativeLayout menuItem4 = ViewBindings.findChildViewById(rootView, id);
                                                if (menuItem4 != null) {
                                                    id = R.id.D0;
                                                    RelativeLayout menuItem5 = ViewBindings.findChildViewById(rootView, id);
                                                    if (menuItem5 != null) {
                                                        id = R.id.E0;
                                                        RelativeLayout menuItem6 = ViewBindings.findChildViewById(rootView, id);
                                                        if (menuItem6 != null) {
                                                            id = R.id.F0;
                                                            RelativeLayout menuItem7 = ViewBindings.findChildViewById(rootView, id);
                                                            if (menuItem7 != null) {
                                                                // A null here, after seven items were found, leaves
                                                                // id at R.id.J0 for the error message.
                                                                id = R.id.J0;
                                                                RelativeLayout menuItem8 = ViewBindings.findChildViewById(rootView, id);
                                                                if (menuItem8 != null) {
                                                                    // linearFooter under R.id.K0 is the third
                                                                    // LinearLayout checked, after R.id.W and R.id.i0.
                                                                    id = R.id.K0;
                                                                    LinearLayout linearFooter = ViewBindings.findChildViewById(rootView, id);
                                                                    if (linearFooter != null) {
                                                                        // The five trailing TextView lookups run last, so a
                                                                        // missing one of them is reported only after all
                                                                        // sixteen earlier children have resolved.
                                                                        id = R.id.Z0;
                                                                        TextView textView1 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView1 != null) {
                                                                            id = R.id.k1;
                                                                            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textView2 != null) {
                                                                                id = R.id.L1;
                                                                                TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView3 != null) {
                                                                                    id = R.id.M1;
                                                                                    TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textView4 != null) {
                                                                                        // Last lookup: if R.id.N1 is missing, every other
                                                                                        // child has been found and the message names
                                                                                        // R.id.N1.
                                                                                        id = R.id.N1;
                                                                                        TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textView5 != null) {
                                                                                            // The innermost branch is the only successful exit;
                                                                                            // rootView must be a RelativeLayout, otherwise the
                                                                                            // cast throws ClassCastException instead of the
                                                                                            // missing-view error.
                                                                                            return new FragmentHomeMineBinding((RelativeLayout) rootView, avatarView, nameText, idText, iconImage, linearLayout1, linearLayout2, frameContainer, menuItem1, menuItem2, menuItem3, menuItem4, menuItem5, menuItem6, menuItem7, menuItem8, linearFooter, textView1, textView2, textView3, textView4, textView5);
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
        // Every failed check falls through the closing braces to here, with id still holding the
        // id whose lookup came back null.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is thrown as NullPointerException, so code handling a broken layout must catch
        // that type rather than a resource exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
