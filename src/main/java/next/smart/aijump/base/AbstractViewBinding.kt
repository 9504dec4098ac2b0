/*
 * Empty abstract ViewBinding, so subclasses must supply root themselves.
 */
package next.smart.aijump.base

import androidx.viewbinding.ViewBinding

abstract class AbstractViewBinding: ViewBinding {
}
