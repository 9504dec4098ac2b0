package next.smart.aijump.bean

/**
 * The Alipay result map (keys resultStatus, result and memo) as fields; a missing key gives null.
 * resultStatus "9000" means paid.
 */
class PayResult(rawResult: Map<String, String>?) {

    val resultStatus: String? = rawResult?.get("resultStatus")

    val result: String? = rawResult?.get("result")

    val memo: String? = rawResult?.get("memo")

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
