package next.smart.aijump.event

/**
 * 恢复购买成功事件实体类。
 */
internal class RestorePurchaseSuccess
