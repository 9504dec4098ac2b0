package next.smart.aijump.tools

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * File copies into the app's cache directory. Both run blocking I/O, so callers use a background
 * dispatcher.
 */
object IOTools {

    /**
     * Copies the content behind uri (for example a picked image) to a new file in the cache
     * directory. Null when the content cannot be read or written.
     */
    fun copyUriToFile(context: Context, uri: Uri): File? {
        return try {
            val resolver = context.contentResolver
            val extension = resolver.getType(uri)
                ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                ?: "jpg"
            val dir = File(context.cacheDir, "upload")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val target = File(dir, "avatar_${System.currentTimeMillis()}.$extension")
            val input = resolver.openInputStream(uri) ?: return null
            input.use { source ->
                FileOutputStream(target).use { sink ->
                    source.copyTo(sink)
                }
            }
            target
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Copies the asset assetName to the cache directory once and returns the copy's absolute
     * path. The copy is written under a temporary name and renamed, so a reader never sees a
     * half-written file. Throws IOException when the asset cannot be copied.
     */
    fun copyAssetToCache(context: Context, assetName: String): String {
        val target = File(context.cacheDir, assetName)
        if (target.exists() && target.length() > 0) {
            return target.absolutePath
        }
        target.parentFile?.mkdirs()
        val temp = File.createTempFile(target.name, ".tmp", target.parentFile)
        try {
            context.assets.open(assetName).use { source ->
                FileOutputStream(temp).use { sink ->
                    source.copyTo(sink)
                }
            }
            if (!temp.renameTo(target) && !(target.exists() && target.length() > 0)) {
                throw IOException("cannot move $assetName into the cache")
            }
        } finally {
            if (temp.exists()) {
                temp.delete()
            }
        }
        return target.absolutePath
    }
}
