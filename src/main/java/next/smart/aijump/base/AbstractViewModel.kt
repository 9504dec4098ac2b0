/*
 * Empty ViewModel base that bounds the VM type of the screen bases.
 */
package next.smart.aijump.base

import androidx.lifecycle.ViewModel

abstract class AbstractViewModel: ViewModel(){


}
