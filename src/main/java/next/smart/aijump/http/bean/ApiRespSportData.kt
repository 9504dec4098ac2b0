/*
 * Gson-parsed response listing sport records, where every field is nullable so that missing JSON
 * keys come through as null. Each record's type uses the codes that map2NetApiIntValue produces.
 */
package next.smart.aijump.http.bean

import com.google.gson.annotations.SerializedName

data class ApiRespSportData(
    @SerializedName("sport") val sport: List<Sport>?
) {
    /**
     * sportDay and sportTime arrive as Double, while ApiReqSaveSportData2 sends them as Long.
     */
    data class Sport(
        @SerializedName("accountId") val accountId: String?,
        @SerializedName("createTime") val createTime: String?,
        @SerializedName("id") val id: Int?,
        @SerializedName("sportData") val sportData: String?,
        @SerializedName("sportDay") val sportDay: Double?,
        @SerializedName("sportTime") val sportTime: Double?,
        @SerializedName("type") val type: Int?, //运动类型(1-跳绳,2-呼啦转,3-开合跳,4-高抬膝)
    )
}
