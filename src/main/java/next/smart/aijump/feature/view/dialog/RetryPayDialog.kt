/*
 * Dialog whose message text acts as the retry button, forwarding taps to listener; a tap does not
 * close the dialog.
 */
package next.smart.aijump.feature.view.dialog

import android.content.Context
import android.os.Bundle

import next.smart.aijump.databinding.LayoutRetryPayDialogBinding

class RetryPayDialog(context: Context) :
    BaseDialog<LayoutRetryPayDialogBinding>(context, 0) {

    /**
     * Must be assigned before messageText is tapped, because the click handler reads this lateinit
     * property.
     */
    lateinit var listener: OnListener

    /**
     * 重试按钮回调接口。
     */
    interface OnListener {
        fun onRetry()
    }

    override fun createBinding(): LayoutRetryPayDialogBinding {
        return LayoutRetryPayDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.messageText.setOnClickListener {
            listener.onRetry()
        }
    }
}
