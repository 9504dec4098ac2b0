package next.smart.aijump.event

/**
 * 第三方登录成功事件实体类。
 */
class ThirdLoginSuccess
