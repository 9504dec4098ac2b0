/*
 * Shares a media file through the system chooser after the media scanner has indexed it, and
 * reports whether the device language is Chinese. ShareScanClient runs the sequence. Once its
 * scanner connection is up, it scans path. When the scan finishes, it attaches the returned
 * content Uri to intent, shows the chooser and disconnects.
 */
package temp.bc;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dravitro.vision.detect.util.CommonUtils;

import java.util.ArrayList;
import java.util.Locale;

import temp.holder.ObjectHolder;

public final class MediaShare {
    public static final ArrayList sharedFiles = new ArrayList();
    public static final MediaShare instance = new MediaShare();

    /**
     * The connection is reached through an ObjectHolder, so the holder must contain the
     * MediaScannerConnection before the scanner calls back. path, context and intent must also be
     * set before then.
     */
    public static final class ShareScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        public String path;
        public Context context;
        public ObjectHolder connection;
        public Intent intent;

        @Override
        public void onMediaScannerConnected() {
            ((MediaScannerConnection) connection.objectValue).scanFile(path, null);
        }

        @Override
        public void onScanCompleted(String scannedPath, Uri uri) {
            intent.putExtra("android.intent.extra.STREAM", uri);
            // So the chosen app can read the Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share"));
            ((MediaScannerConnection) connection.objectValue).disconnect();
        }
    }

    /**
     * Only the language part of the default locale is compared, so any Chinese region or script
     * variant counts as Chinese.
     */
    public boolean isChinese() {
        String lan = Locale.getDefault().getLanguage();
        return CommonUtils.isEqual(lan, "zh");
    }
}
