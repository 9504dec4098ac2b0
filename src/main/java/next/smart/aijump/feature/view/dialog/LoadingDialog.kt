/*
 * A blocking loading indicator, centered on a transparent window background and not closable by
 * the back key or an outside touch, so the code that shows it must dismiss it.
 */
package next.smart.aijump.feature.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity

import next.smart.aijump.databinding.LayoutDialogLoadingBinding

class LoadingDialog(
    context: Context,
    themeResId: Int = android.R.style.Theme_Dialog
) : BaseDialog<LayoutDialogLoadingBinding>(context, themeResId) {

    override fun createBinding(): LayoutDialogLoadingBinding {
        return LayoutDialogLoadingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 使背景透明
        // The attributes are read, changed and written back so that the window applies the new
        // gravity.
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        window?.attributes = layoutParams

        // 设置其他对话框属性
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
