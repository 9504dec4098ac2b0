@file:JvmName("ApiRespWechatOrderKt")

package next.smart.aijump.http.bean

import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * The WeChat Pay request for an order the server created; every field is passed as received.
 */
fun ApiRespWechatOrder.map2WePayReq(): PayReq {
    val req = PayReq()
    req.appId = appid
    req.partnerId = partnerid
    req.prepayId = prepayid
    req.packageValue = `package`
    req.nonceStr = noncestr
    req.timeStamp = timestamp
    req.sign = sign
    return req
}
