/*
 * Holds app configuration flags and one string, each defaulting to 0, 1 or empty except
 * payActionMode.
 */
package next.smart.aijump.http.bean

data class AppConf(

    val auditMode: Int = 0,
    val payActionMode: Int,
    /**
     * 0：默认
     * 1：周一开始
     */
    val calStartByMonday: Int = 1,


    ////宣导页配置///
    val payShowPageSate: Int = 0,

    val smsLogin: Int = 0,
    val payLogin: Int = 0,
    val freeTrial: Int = 0,
    val showLine: Int = 0,
    val oaidCert: String = "",
)
