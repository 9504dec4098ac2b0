/*
 * Obtains the device OAID through the MSA identifier SDK and hands either the OAID or an ERROR:
 * string to a callback. init first tries to install the certificate bundled in the app assets. If
 * that text is not a currently valid X.509 certificate, or the SDK rejects it, init downloads a
 * certificate and retries with it, then calls initSdk. initSdk either reports a synchronous
 * failure through onSupport with a preset message, or leaves the SDK to call onSupport later.
 * requestOaid wires this together: it stores a static listener, saves any nonempty result and
 * forwards every result.
 */
package next.smart.aijump.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import next.smart.aijump.base.BasicApplication;

public class OaidUtils implements IIdentifierListener {
    /**
     * Serves as both the asset name and the downloaded file name of the certificate: the package
     * name followed by .cert.pem.
     */
    public static final String certPath = BaseTools.INSTANCE.getPackageName() + ".cert.pem";

    /**
     * Becomes true only when the SDK accepts a certificate; once it is true, init skips straight
     * to initSdk for this instance.
     */
    public boolean certInited = false;
    /**
     * Message sent when the supplier reports no support; initSdk overwrites it for each error code
     * before calling onSupport.
     */
    public String supportError = "ERROR:supplier not support";

    public boolean sdkDebugMode = false;

    /**
     * This field is static, so a later requestOaid call replaces the listener that earlier pending
     * requests will report to.
     */
    public static OnGetOaidListener oaidListener;

    // 简单描述:接入mdid sdk后提供标识信息的接口
    public interface AppIdsUpdater {
        void onIdValid(String oaid);
    }

    public final AppIdsUpdater idsUpdater;
    public interface DownloadFileListener {
        void onDownloaded(String filePath);

        void onError();
    }

    public interface OnGetOaidListener {
        void onOaidGot(String oaid);
    }

    public OaidUtils(AppIdsUpdater callback) {
        try {
            System.loadLibrary("msaoaidsec");
            int versionCode = MdidSdkHelper.SDK_VERSION_CODE;
        } catch (Throwable exception) {
            // A missing native library throws UnsatisfiedLinkError (an Error); the SDK calls
            // below catch Errors themselves.

        }
        idsUpdater = callback;
    }

    //just starts init
    public void init(final Context context) {
        if (!certInited) {
            //先初始化cert
            DownloadFileListener downloadFileListener = new DownloadFileListener() {

                @Override
                public void onDownloaded(final String filePath) {
                    final String fileContents = readFile(context, filePath);
                    // A download that does not parse as a currently valid certificate is reported
                    // as an error, and the SDK is never initialized.
                    if (!isCertValid(fileContents)) {
                        idsUpdater.onIdValid("ERROR:net cert invalid");
                        return;
                    }
                    try {
                        // Unlike the asset path below, a false result or an Error here does not
                        // stop initSdk from running.
                        certInited = MdidSdkHelper.InitCert(context, readFile(context, filePath));
                    } catch (Error error) {
                        error.printStackTrace();
                    }
                    initSdk(context);
                }

                @Override
                public void onError() {
                    idsUpdater.onIdValid("ERROR:download cert error");
                }
            };

            // readAsset returns an empty string for a missing asset, which isCertValid rejects, so
            // control moves to the download.
            final String assetCertContent = readAsset(context, certPath);
            if (!isCertValid(assetCertContent)) {
                //本地加载证书失败
                downloadFile(context, getCertUrl(), downloadFileListener);
                return;
            }
            try {
                certInited = MdidSdkHelper.InitCert(context, assetCertContent);
            } catch (Error error) {
                error.printStackTrace();
            }
            // A certificate that is valid but refused by the SDK also triggers a download; the
            // download callback then retries with the downloaded file.
            if (!certInited) {
                //本地加载证书失败
                downloadFile(context, getCertUrl(), downloadFileListener);
                return;
            }
        }
        // Reached when a certificate was already installed or the asset certificate was accepted.
        initSdk(context);
    }


    //inits sdk 初始化
    public void initSdk(Context context) {
        // If InitSdk throws, this is set to the SDK's call-error code, so onSupport still reports it.
        int errCode = 0;
        try {
            // A failure while setting the timeout is only logged and does not stop initialization.
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error error) {
            error.printStackTrace();
        }
        try {
            // The SDK receives this object as its listener, so a result it delivers asynchronously
            // arrives in onSupport.
            errCode = MdidSdkHelper.InitSdk(context, sdkDebugMode, this);

        } catch (Error error) {
            error.printStackTrace();
            errCode = 1008615;
        }
        IdSupplierImpl _supplier = new IdSupplierImpl();
        // Each synchronous error code sets supportError and calls onSupport with a locally created
        // supplier; for the asynchronous code nothing is reported here, because the SDK calls back
        // later.
        if (errCode == 1008616) {
            supportError = "ERROR:cert not init or check not pass";
            onSupport(_supplier);
        } else if (errCode == 1008612) {
            supportError = "ERROR:device not supported";
            onSupport(_supplier);
        } else if (errCode == 1008613) {
            supportError = "ERROR:failed to load config file";
            onSupport(_supplier);
        } else if (errCode == 1008611) {
            supportError = "ERROR:manufacturer not supported";
            onSupport(_supplier);
        } else if (errCode == 1008614) {
            //结果异步返回
        } else if (errCode == 1008615) {
            supportError = "ERROR:sdk call error";
            onSupport(_supplier);
        } else if (errCode == 1008614 || errCode == 1008610) {
            //获取接口是同步的	
        } else {
            new StringBuilder().append("getDeviceIds: unknown code: ").append(errCode);
        }
    }

    //当完成初始化，或者失败，回调到此。
    @Override
    public void onSupport(IdSupplier supplier) {
        // With no updater there is no one to notify, so the result is dropped.
        if (idsUpdater == null) {
            return;
        }
        if (supplier == null) {
            idsUpdater.onIdValid("ERROR:supplier is null");
            return;
        }
        // A supported supplier passes its OAID on; otherwise the message last stored in
        // supportError is sent.
        if (supplier.isSupported()) {
            String oaid = supplier.getOAID();
            idsUpdater.onIdValid(oaid);
        } else {
            idsUpdater.onIdValid(supportError);
        }
        return;
    }

    /**
     * Prefers a certificate URL from DataTools; an empty value falls back to a fixed address
     * ending in certPath.
     */
    public String getCertUrl(){
        String certUrl = DataTools.INSTANCE.getOaidCert();
        if(!TextUtils.isEmpty(certUrl)){
            return certUrl;
        }
        return "https://cdn.example/oaid_cert/"+certPath;
    }

    public static void downloadFile(Context context, String url, final DownloadFileListener listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onError();
            return;
        }
        // The URL must contain a slash, otherwise substring(-1) throws; fileName keeps the slash,
        // so a URL ending in /x.cert.pem gives /x.cert.pem.
        String fileName = url.substring(url.lastIndexOf("/"));
        //缓存地址
        final String certDir = getCertDir(context);
        final File file = new File(certDir + fileName);
        // An earlier copy is deleted so that the callback reads the fresh download and not an old
        // certificate.
        if (file.exists()) {
            file.delete();
        }
        // The download runs asynchronously; onDownloaded or onError on the listener is the only
        // way the caller learns the outcome.
        OkGo.<File>get(url)
                .tag(context)
                .execute(new FileCallback(certDir, fileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        final String filePath = response.body().getAbsolutePath();
                        listener.onDownloaded(filePath);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        listener.onError();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Uses the app's external files directory when storage is mounted and that directory is
     * available, otherwise internal storage; then appends /cert/ and creates the directory if it
     * is missing.
     */
    public static String getCertDir(Context context) {
        String filePath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalFilesDir(null);
            if (file != null) {//有些手机存在没有外部卡，或者没读写权限，返回null
                filePath = file.getAbsolutePath();
            }
        }
        if (filePath == null) {
            filePath = context.getFilesDir().getAbsolutePath();
        }
        filePath += "/cert/";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }

    public static boolean isCertValid(String certContents) {
        // checkValidity throws subclasses of CertificateException for an expired or not-yet-valid
        // certificate, so such a certificate returns false just like unparsable text.
        ByteArrayInputStream certStream = new ByteArrayInputStream(certContents.getBytes());
        X509Certificate certificate;

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            certificate = (X509Certificate) certificateFactory.generateCertificate(certStream);
            certificate.checkValidity();
            return true;
        } catch (CertificateException ignored) {
            // no op
        }

        return false;
    }

    /**
     * Reads the whole asset line by line and ends each line with \n; any IOException, such as a
     * missing asset, gives an empty string.
     */
    public static String readAsset(Context context, String assetName) {
        try {
            InputStream is = context.getAssets().open(assetName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));

            StringBuilder sb = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }

            return sb.toString();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Reads a file line by line in the same way as readAsset and returns an empty string on any
     * IOException.
     */
    public static String readFile(Context context, String filePath) {
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

            StringBuilder sb = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }

            return sb.toString();
        } catch (IOException e) {
            return "";
        }
    }
    /**
     * Each call builds a new OaidUtils, so certInited starts false and the certificate step runs
     * again; the result goes to whichever listener is stored when it arrives.
     */
    public static void requestOaid(OnGetOaidListener listener){
        oaidListener = listener;

        OaidUtils oaidUtils = new OaidUtils(new OaidUtils.AppIdsUpdater() {
            @Override

            public void onIdValid(String oaid) {
                if(!TextUtils.isEmpty(oaid)){
                    // Any nonempty string is saved, including the ERROR: messages; the listener is
                    // told in every case.
                    BaseToolsDelegate.INSTANCE.setOaid(oaid);
                }
                if(getOaidListener()!=null){
                    getOaidListener().onOaidGot(oaid);
                }
            }
        });
        // Runs with the application instance as the context, which also becomes the tag of the
        // download request.
        oaidUtils.init(BasicApplication.Companion.getInstance());
    }

    public static OnGetOaidListener getOaidListener() {
        return oaidListener;
    }
}
