/*
 * Holds no state or logic of its own beyond AbstractViewModel.
 */
package next.smart.aijump.feature.vm

import next.smart.aijump.base.AbstractViewModel

class TrainSettingViewModel : AbstractViewModel()
