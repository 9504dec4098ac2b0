/*
 * Lets the user type a name of at most maxLength characters and returns it through the listener.
 * onCreate sets the hint with the limit, caps the input field and wires both buttons. Confirm goes
 * through validateAndRun, which shows a toast instead of proceeding when the length is out of
 * range. setNameText prefills the field and cuts longer text.
 */
package next.smart.aijump.feature.view.dialog

import android.content.Context
import android.os.Bundle

import com.hjq.toast.Toaster

import next.smart.aijump.R
import next.smart.aijump.databinding.DialogEditNameBinding
import next.smart.aijump.extension.getStringRes
import next.smart.aijump.extension.setMaxLength
import next.smart.aijump.extension.setOnClickAction

/**
 * 对话框：用于编辑名称或输入文本。
 */
class EditNameDialog(
    context: Context,
    private val listener: OnListener
) : BaseDialog<DialogEditNameBinding>(context) {
    /**
     * One limit shared by the hint text, the input cap, the prefill cut and the validation check.
     */
    private val maxLength = 10
    /**
     * 编辑名称确认或取消后的回调接口。
     */
    interface OnListener {
        fun onNameConfirmed(name: String)
        fun onCancel()
    }

    override fun createBinding(): DialogEditNameBinding {
        return DialogEditNameBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            // 设置提示文本（含最大长度）
            thirdText.text = context.getString(R.string.P, maxLength)

            // 设置输入框最大长度
            nameEdit.setMaxLength(maxLength)

            // 确认按钮点击事件
            secondText.setOnClickAction {
                // The name is read before dismiss and the callback runs last, so the listener
                // receives the text after the dialog is closed.
                validateAndRun {
                    // 先获取需要的数据
                    val name = nameEdit.text.toString()

                    // 然后关闭对话框
                    dismiss()

                    // 最后执行回调
                    listener.onNameConfirmed(name)
                }
            }

            // 取消按钮点击事件
            firstText.setOnClickAction {
                listener.onCancel()
                dismiss()
            }
        }
    }

    /**
     * 设置初始的名称内容
     */
    fun setNameText(content: String) {
        // With maxLength 10, a 12-character value keeps its first 10 characters, while shorter
        // values are set unchanged.
        if (content.length > maxLength) {
            binding.nameEdit.setText(content.substring(0, maxLength))
        } else {
            binding.nameEdit.setText(content)
        }
    }

    /**
     * Runs the action only when the current text length is within 0..maxLength; otherwise it shows
     * the R.string.T message and does nothing else.
     */
    private fun validateAndRun(function: () -> Unit) {
        val content = binding.nameEdit.text  // 获取输入内容

        val count = content.length  // 获取文本长度
        if (count < 0 || count > maxLength) {
            Toaster.show(getStringRes(R.string.T))
        } else {
            function.invoke()
        }
    }
}
