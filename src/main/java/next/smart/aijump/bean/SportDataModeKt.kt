/*
 * Maps each sport type to a display name taken from string resources.
 */
@file:JvmName("SportDataModeKt")

package next.smart.aijump.bean

import next.smart.aijump.R
import next.smart.aijump.extension.getStringRes

fun SportDataMode.getSportNameByMode(): String {
    // The when covers every constant, so a new enum constant needs its own branch here.
    return when(this){
        SportDataMode.JUMP_ROPE -> {
            getStringRes(R.string.d)
        }

        SportDataMode.HULA_HOOP -> {
            getStringRes(R.string.c)
        }

        SportDataMode.MARCH_IN_PLACE -> {
            getStringRes(R.string.e)
        }

        SportDataMode.START_JUMP -> {
            getStringRes(R.string.h)
        }
    }
}
