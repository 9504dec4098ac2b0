/*
 * A confirm or cancel dialog built on BaseDialog that shows the given message and forwards the two
 * button taps to the listener, closing itself afterwards.
 */
package next.smart.aijump.feature.view.dialog

import android.content.Context
import android.os.Bundle

import com.blankj.utilcode.util.SizeUtils

import next.smart.aijump.databinding.DialogCommonFirmBinding

class ConfirmationDialog(
    context: Context,
    private val message: String,
    private val listener: OnConfirmationListener
) : BaseDialog<DialogCommonFirmBinding>(context) {

    interface OnConfirmationListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Fixed height of 161 dp, converted to pixels for the current screen density by SizeUtils.
     */
    override fun getDialogHeight(): Int {
        return SizeUtils.dp2px(161.0f)
    }

    override fun createBinding(): DialogCommonFirmBinding {
        return DialogCommonFirmBinding.inflate(layoutInflater)
    }

    /**
     * firstText's click calls onCancel and secondText's click calls onConfirm, so these setters
     * label those two actions.
     */
    fun setCancelText(text: String) {
        binding.firstText.text = text
    }

    fun setConfirmText(text: String) {
        binding.secondText.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The message text is shown on thirdText.
        binding.thirdText.text = message

        // The callback runs before the close, so the listener is notified while the dialog is
        // still showing.
        binding.firstText.setOnClickListener {
            listener.onCancel()
            dismissIfShowing()
        }

        // Confirm follows the same order: callback first, then close.
        binding.secondText.setOnClickListener {
            listener.onConfirm()
            dismissIfShowing()
        }
    }
}
