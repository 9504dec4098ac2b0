package next.smart.aijump.feature.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import next.smart.aijump.R

/**
 * 模板化的底部弹窗，使用 ViewBinding，统一处理常见行为。
 *
 * 使用方式：
 * - 子类传入创建其特定 ViewBinding 的函数
 * - 在 [setupViews] 中初始化视图并设置点击事件
 */
abstract class GenericBottomSheetDialog<T : ViewBinding>(
    private val bindingCreator: (LayoutInflater) -> T,
    context: Context
) : BottomSheetDialog(context, R.style.a) {

    // Marker interface for listeners of bottom sheet dialogs
    interface BottomSheetDialogListener

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: T

    val binding: T
        get() = mBinding

    /**
     * Subclasses should implement this to set up their views using the binding
     */
    abstract fun setupViews()

    /**
     * setupViews runs last, after mBinding is set and the sheet behavior is configured.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize binding using the creator function
        mBinding = bindingCreator(layoutInflater)
        // setContentView places the root inside the design_bottom_sheet container, which the
        // lookup below finds.
        setContentView(mBinding.root)

        // Set up bottom sheet behavior
        val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)

        // 关键设置：禁止拖拽
        behavior.isDraggable = false

        // Hide the sheet once it slides down and dismiss the dialog when hidden
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            // Once the offset drops below 0.2, the sheet is forced hidden. onStateChanged then
            // sees STATE_HIDDEN and dismisses the dialog.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset < 0.2) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        })

        // Let subclasses set up their views
        setupViews()
    }
}
