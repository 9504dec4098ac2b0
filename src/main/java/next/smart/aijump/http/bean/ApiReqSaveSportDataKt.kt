/*
 * Converts each SportType into the integer sport code sent to the server.
 */
@file:JvmName("ApiReqSaveSportDataKt")

package next.smart.aijump.http.bean

import com.dravitro.vision.detect.data.SportType

fun SportType.map2NetApiIntValue(): Int {
    // With no else branch, any new SportType member must be mapped here before this compiles.
    return when (this) {
        SportType.HULA_LOPE -> 2
        SportType.JUMP_ROPE -> 1
        SportType.JUMP_JACK -> 3
        SportType.HIGH_KNEE -> 4
    }
}
