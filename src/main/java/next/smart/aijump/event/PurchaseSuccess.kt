package next.smart.aijump.event

/**
 * 购买成功事件实体类。
 */
class PurchaseSuccess
