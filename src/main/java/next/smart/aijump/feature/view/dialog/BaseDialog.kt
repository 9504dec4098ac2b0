/*
 * A dialog built around a view binding. Subclasses supply the binding and may override its width,
 * height, gravity and whether it can be dismissed. The init block creates the binding and applies
 * the cancel flags. onCreate then installs the binding root without a title, sizes and places the
 * window, and makes the window background transparent. createBinding and isDismissable run from
 * the base init, before any subclass property is initialised, so they must not depend on subclass
 * fields.
 */
package next.smart.aijump.feature.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

import androidx.viewbinding.ViewBinding

abstract class BaseDialog<T : ViewBinding>(
    context: Context,
    val styleRes: Int = android.R.style.Theme_Dialog
) :
    Dialog(context, styleRes) {

    protected open fun isDismissable(): Boolean = true

    /**
     * The default is 80% of the screen width, for example 864 px on a screen 1080 px wide.
     */
    protected open fun getDialogWidth(): Int = (context.resources.displayMetrics.widthPixels * 0.80).toInt()

    protected open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    protected open fun getGravity(): Int = Gravity.CENTER

    protected abstract fun createBinding(): T

    private var _binding: T? = null

    /**
     * This is non-null once the init block has run, because _binding is never cleared.
     */
    protected val binding: T
        get() = _binding!!

    init {
        _binding = createBinding()
        setCancelable(isDismissable())
        setCanceledOnTouchOutside(isDismissable())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature is requested before setContentView, because Android rejects feature
        // requests made after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        val window = this.window
        val params = window?.attributes
        params?.width = getDialogWidth()
        params?.height = getDialogHeight()
        params?.gravity = getGravity()
        window?.attributes = params
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }

    fun showIfHidden() {
        if (!isShowing) {
            show()
        }
    }
}
