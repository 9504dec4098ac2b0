/*
 * Gson-mapped model of a sport-data response. The root holds one Sport, which holds two lists:
 * per-day statistics and individual training records.
 */
package next.smart.aijump.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property at every level is nullable, so callers must null-check from sport down to each
 * field before use.
 */
data class ApiNetSportData(
    @SerializedName("sport")
    val sport: Sport?
) {
    data class Sport(
        @SerializedName("sportStatistics")
        val sportStatistics: List<SportStatistic>?,
        @SerializedName("trainingRecords")
        val trainingRecords: List<TrainingRecord>?
    ) {
        /**
         * Per-day totals keyed by sportDay. Combined counts, calories and time sit beside separate
         * hula-hoop and jump-rope figures, all as whole numbers.
         */
        data class SportStatistic(
            @SerializedName("calories")
            val calories: Int?,
            @SerializedName("counts")
            val counts: Int?,
            @SerializedName("hulaHoopCalories")
            val hulaHoopCalories: Int?,
            @SerializedName("hulaHoopCounts")
            val hulaHoopCounts: Int?,
            @SerializedName("hulaHoopTime")
            val hulaHoopTime: Int?,
            @SerializedName("jumpRopeCalories")
            val jumpRopeCalories: Int?,
            @SerializedName("jumpRopeCounts")
            val jumpRopeCounts: Int?,
            @SerializedName("jumpRopeTime")
            val jumpRopeTime: Int?,
            @SerializedName("sportDay")
            val sportDay: Int?,
            @SerializedName("time")
            val time: Int?
        )

        /**
         * One training session. Speeds arrive as strings while counts and calories are integers,
         * and sportTime is a Long, unlike the Int time field.
         */
        data class TrainingRecord(
            @SerializedName("averageSpeed")
            val averageSpeed: String?,
            @SerializedName("calories")
            val calories: Int?,
            @SerializedName("counts")
            val counts: Int?,
            @SerializedName("id")
            val id: Int?,
            @SerializedName("sportDay")
            val sportDay: Int?,
            @SerializedName("sportTime")
            val sportTime: Long?,
            @SerializedName("time")
            val time: Int?,
            @SerializedName("topSpeed")
            val topSpeed: String?,
            @SerializedName("type")
            val type: Int?
        )
    }
}
