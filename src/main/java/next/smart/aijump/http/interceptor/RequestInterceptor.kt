/*
 * Encrypts outgoing request data for calls under BASE_URL and adds the User-Agent, pkg and
 * Authorization headers. Plain-text multipart parts are wrapped in a RequestEntry, turned into
 * JSON, encrypted with HttpDataUtils.getRequestKey() and hex-encoded. Other typed bodies go
 * through the same steps and are then wrapped once more in a RequestData JSON object. Requests
 * outside BASE_URL, and non-GET/DELETE requests without a body or content type, are sent
 * unchanged. ResponseInterceptor decrypts replies with the same key.
 */
package next.smart.aijump.http.interceptor

import com.google.gson.Gson
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.nio.charset.Charset
import next.smart.aijump.http.bean.RequestData
import next.smart.aijump.http.bean.RequestEntry
import next.smart.aijump.http.constant.BASE_URL
import next.smart.aijump.http.utils.HttpDataUtils
import next.smart.aijump.tools.BaseTools
import next.smart.aijump.tools.DataTools
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class RequestInterceptor : Interceptor {

    private val tag = RequestInterceptor::class.java.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val utf8 = Charset.forName("UTF-8")
        //request信息
        val originHttpUrl = originRequest.url
        val originScheme = originHttpUrl.scheme
        val originHost = originHttpUrl.host
        val originPort = originHttpUrl.port
        val path = originHttpUrl.encodedPath
        // Lower-cased and trimmed so the method checks below match whatever the original case.
        val methodName = originRequest.method.lowercase().trim()


        // The full URL string must contain BASE_URL as a substring. Any other URL skips both the
        // encryption and the extra headers.
        if (!"$originHttpUrl".contains(BASE_URL)) {
            return chain.proceed(originRequest)
        }

        //对get或delete进行处理
        if (methodName == "get" || methodName == "delete") {
            val encodedQuery = originHttpUrl.encodedQuery
            if (encodedQuery != null) {
                //todo 对query进行加密，将加密的数据放入原始的请求参数中，然后开始请求 ，具体规则自己定义
                val encodedRequestDataQuery = "param=对 query 进行加密 规则自己定义"
                val newRequest = originRequest.newBuilder().url(
                    originScheme + "://" + originHost + ":" + originPort + path + "?" + encodedRequestDataQuery
                ).build()
                return chain.proceed(newRequest)
            } else {
                return chain.proceed(originRequest)
            }
        } else {
            val requestBody = originRequest.body
            // A request with no body, or a body with no content type, is sent as it is, without
            // the added headers.
            val mediaType = requestBody?.contentType() ?: return chain.proceed(originRequest)
            // Uses the content type's charset, else UTF-8. It is used only to read non-multipart
            // bodies.
            val bodyCharset = mediaType.charset(utf8) ?: utf8
            val bodyType = mediaType.type.lowercase()
            val newRequestBody: RequestBody?
            if (bodyType == "multipart" && requestBody is MultipartBody) { //multipart表单上传请求
                val parts = requestBody.parts
                //todo 打印multi part
                val newPartList = mutableListOf<MultipartBody.Part>()
                for (part in parts) {
                    val contentType = part.body.contentType()
                    // Only parts whose content subtype is plain are encrypted. File parts and
                    // parts with no content type are copied unchanged, and the original part order
                    // is kept.
                    if (contentType?.subtype == "plain") { //string类型的, 可以认为这是用户数据类型
                        val buffer = Buffer()
                        part.body.writeTo(buffer)
                        // Each part is read with its own charset, falling back to UTF-8.
                        val charset = part.body.contentType()?.charset(utf8) ?: utf8
                        val originalText = buffer.readString(charset)
                        //todo 打印original text
                        //todo 由于上传中可能包含多个body part，这些parts中可能包含多个value数据，这些根据实际情况进行过处理
                        //对原始的text文本进行加密
                        val requestEntry = RequestEntry(originalText)
                        // The part text becomes RequestEntry JSON, which is then encrypted and
                        // hex-encoded. Unlike the non-multipart path, it is not wrapped in
                        // RequestData.
                        val jsonText = Gson().toJson(requestEntry)
                        val encryptData = HttpDataUtils.encrypt(
                            input = jsonText,
                            hexKey = HttpDataUtils.getRequestKey()
                        )
                        // The encrypted text replaces the original part as a form field named
                        // data, whatever the old field name was. Two plain parts therefore give
                        // two data fields.
                        val encryptHexData = HttpDataUtils.toHexString(encryptData)
                        // todo 打印加密之后的body part data
                        newPartList.add(
                            MultipartBody.Part.createFormData("data", encryptHexData)
                        )
                    } else {
                        newPartList.add(part)
                    }
                }

                // The rebuilt body keeps the original multipart type, but the builder gives it a
                // new boundary.
                val newMultiPartBody = MultipartBody.Builder().setType(requestBody.type)
                newPartList.forEach {
                    newMultiPartBody.addPart(it)
                }
                newRequestBody = newMultiPartBody.build()

                // Multipart requests are sent with post() whatever the original method was.
                // header() replaces any existing value of each header.
                val newRequest =
                    originRequest.newBuilder().post(newRequestBody).header("User-Agent", BaseTools.httpAgent).header("pkg", BaseTools.packageName)
                        .header("Authorization", DataTools.getAuthorizationHeader()).build()
                return chain.proceed(newRequest)
            } else { //非multi part上传
                val buffer = Buffer()
                // The whole non-multipart body is copied into memory before it is wrapped.
                requestBody?.writeTo(buffer)
                // A form body is URL-decoded before wrapping, so form values are encrypted in
                // their decoded form; other bodies (JSON) are wrapped as they are. If the charset
                // name is unsupported, the original request is sent.
                val urlDecodeText = try {
                    val originText = buffer.readString(bodyCharset).trim()
                    // Example: form text a=1&b=x%20y+z decodes to a=1&b=x y z before encryption.
                    // Decoding uses UTF-8 even when bodyCharset differs.
                    if (requestBody is FormBody) URLDecoder.decode(originText, "utf-8") else originText
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    return chain.proceed(originRequest)
                }

                //对原始的text文本进行加密
                val requestEntry = RequestEntry(urlDecodeText)
                // There are two layers here. The text goes into RequestEntry JSON, which is
                // encrypted and hex-encoded. The hex string then goes into RequestData JSON, which
                // becomes the new body.
                val jsonText = Gson().toJson(requestEntry)
                val encryptData = HttpDataUtils.encrypt(
                    input = jsonText,
                    hexKey = HttpDataUtils.getRequestKey()
                )
                val encryptHexData = HttpDataUtils.toHexString(encryptData)
                val requestEncryptData = RequestData(encryptHexData)
                // The new body below is created with the original mediaType, not a JSON type.
                val jsonRequestEncryptData = Gson().toJson(requestEncryptData)

                //构造新的RequestBody
                newRequestBody =
                    RequestBody.create(
                        contentType = mediaType,
                        content = jsonRequestEncryptData
                    )
                // todo 打印加密之后的data
            }
            // Only post and put receive the new body. Any other method keeps its original body but
            // still gets the headers below.
            val builder = originRequest.newBuilder()
            when (methodName) {
                "post" -> builder.post(newRequestBody)
                "put" -> builder.put(newRequestBody)
            }

            // The headers are set after the method, so they apply to both post and put. header()
            // replaces any earlier values.
            val newRequest =
                builder.header("User-Agent", BaseTools.httpAgent).header("pkg", BaseTools.packageName)
                    .header("Authorization", DataTools.getAuthorizationHeader()).build()
            return chain.proceed(newRequest)
        }
    }
}
