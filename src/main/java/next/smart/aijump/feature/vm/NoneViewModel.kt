/*
 * Declares a view model with no members beyond those of AbstractViewModel.
 */
package next.smart.aijump.feature.vm

import next.smart.aijump.base.AbstractViewModel

class NoneViewModel : AbstractViewModel() {}
