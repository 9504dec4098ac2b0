package next.smart.aijump.event

/**
 * 恢复购买成功事件实体类。
 */
class RestorePurchaseSuccess
