package next.smart.aijump.http.utils

import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import next.smart.aijump.BuildConfig

/**
 * Transport encryption of the app API: AES (ECB, PKCS5 padding) with a hex-encoded key. Request
 * bodies are sent as the hex of the cipher bytes, and response data comes back as hex the same way.
 */
object HttpDataUtils {

    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    /**
     * The hex key for both directions.
     */
    fun getRequestKey(): String {
        return BuildConfig.REQUEST_KEY
    }

    /**
     * Encrypts the UTF-8 bytes of input with the hex-decoded key and returns the cipher bytes.
     */
    fun encrypt(input: String, hexKey: String): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(hexToBytes(hexKey), "AES"))
        return cipher.doFinal(input.toByteArray(StandardCharsets.UTF_8))
    }

    /**
     * Decrypts hex cipher text with the hex key and returns the plain UTF-8 text.
     */
    fun decrypt(data: String, key: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(hexToBytes(key), "AES"))
        return String(cipher.doFinal(hexToBytes(data.trim())), StandardCharsets.UTF_8)
    }

    /**
     * Lower-case hex, two digits per byte.
     */
    fun toHexString(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val v = b.toInt() and 0xFF
            sb.append(HEX_DIGITS[v ushr 4]).append(HEX_DIGITS[v and 0x0F])
        }
        return sb.toString()
    }

    private val HEX_DIGITS = "0123456789abcdef".toCharArray()

    private fun hexToBytes(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "hex length must be even" }
        val out = ByteArray(hex.length / 2)
        for (i in out.indices) {
            val hi = Character.digit(hex[i * 2], 16)
            val lo = Character.digit(hex[i * 2 + 1], 16)
            require(hi >= 0 && lo >= 0) { "invalid hex" }
            out[i] = ((hi shl 4) or lo).toByte()
        }
        return out
    }
}
