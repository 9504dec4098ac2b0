package next.smart.aijump.event

/**
 * 支付结果事件实体类。
 *
 * @property isSuccess 标识支付是否成功，true表示成功，false表示失败。
 * @property errMsg 支付失败时的错误信息，若支付成功可为空字符串。
 */
data class PayMentResult(
    val isSuccess: Boolean,
    val errMsg: String = ""
)
