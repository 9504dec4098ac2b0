package next.smart.aijump.event

/**
 * 关闭新用户引导页面的事件消息实体类。
 */
class FinishNewUserGuide
