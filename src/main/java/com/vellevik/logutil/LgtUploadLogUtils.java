/*
 * Wraps a native logging library behind a Java object. The static block tries to load three native
 * libraries and records the result in SO_LOADED. The constructor creates a native instance whose
 * handle is kept in mInstance. create, uploadLocalFile and uploadMsg then pass that handle to
 * native calls. When loading failed, the constructor keeps only the context and every public
 * method returns at once, so none of the native methods is called.
 */
package com.vellevik.logutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import libloader.NativeLibraryLoader;

public class LgtUploadLogUtils {
    /**
     * Set once by the static block; every instance method checks it before touching native code.
     */
    private static boolean SO_LOADED = false;
    /**
     * Handle from _lgt_init, passed to every later native call; it stays 0 when the libraries did
     * not load.
     */
    private long mInstance;
    private Context mContext;

    static {
        try {
            NativeLibraryLoader ndkLoader = NativeLibraryLoader.INSTANCE;
            // The && chain loads the libraries in order and stops at the first failure, so a
            // failed first library leaves the other two unloaded; the catch covers link errors
            // too.
            SO_LOADED = ndkLoader.tryLoad("vpoly") && ndkLoader.tryLoad("vzan_log") && ndkLoader.tryLoad("lgt");
        } catch (Throwable throwable) {
            SO_LOADED = false;
        }
    }

    public static boolean isSoLoaded() {
        return SO_LOADED;
    }

    public LgtUploadLogUtils(Context context, String appKey, String channel, String account) {
        if (!SO_LOADED) {
            mContext = context;
            return;
        }

        mContext = context;
        // Version code becomes a string, for example 0 becomes "0" when it cannot be read.
        mInstance = _lgt_init(appKey, getAppName(context), "" + getVersionCode(mContext), channel, account);

        // Turns off the native library's debug logging right after the instance is created.
        _lgt_set_log_debug(mInstance, false);
    }

    public void create(String dir) {
        if (!SO_LOADED) {
            return;
        }

        // Makes sure the directory ends with a slash, so "/data/logs" becomes "/data/logs/"; dir
        // must be non-null.
        if (!dir.endsWith("/")) {
            dir += "/";
        }

        // Positional arguments map to the native parameters: 10 is fileSaveExpiresDays, 180 is
        // maxSingleFileSize, then openWifiOnly false and saveOnlyInWifi true.
        _lgt_create(mInstance, dir, 10, 180, false, true);
    }

    public void uploadLocalFile(String filePath, String desc, IUploadLocalFileListener callback) {
        if (!SO_LOADED) {
            return;
        }

        _lgt_uplaod_local_file(mInstance, filePath, desc, callback);
    }

    public void uploadMsg(String msg) {
        if (!SO_LOADED) {
            return;
        }

        _lgt_uplaod_msg(mInstance, msg);
    }

    private native long _lgt_init(String appName, String msgName, String codeVersion, String channel, String account);

    private native long _lgt_create(long instance, String dir, int fileSaveExpiresDays, int maxSingleFileSize, boolean openWifiOnly, boolean saveOnlyInWifi);

    private native void _lgt_uplaod_local_file(long instance, String filePath, String desc, IUploadLocalFileListener callback);

    private native void _lgt_set_log_debug(long instance, boolean logDebug);

    private native void _lgt_uplaod_msg(long instance, String msg);

    private String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // Reads the application label resource; if reading the package or the label fails, the
            // exception is printed and the method falls back to "unknow".
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknow";
    }

    private int getVersionCode(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Any exception is printed and turned into 0, so the constructor always has a value to
            // pass on.
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
