/*
 * Provides the application-wide singleton, a clipboard helper, and builders for the app's storage
 * folder paths. The singleton is stored in onCreate. The external paths are the public Music,
 * Movies, Downloads or Pictures directory plus the app_name string, sometimes with a my_*
 * subfolder. Each path getter passes its path to FileNameUtil.checkPath only to log or print the
 * result, and returns the path unchanged. onCreate sets up QMUI swipe-back, AppInitializer,
 * LitePal and the Umeng pre-init.
 */
package com.talvivio.talvivio.kbdwry;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Environment;
import android.util.Log;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.talvivio.talvivio.kbdwry.ad.AdConfig;
import com.talvivio.talvivio.kbdwry.util.AppInitializer;
import com.talvivio.talvivio.kbdwry.util.FileNameUtil;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;
import org.litepal.R;

@SuppressLint("SdCardPath")
public class App extends Application {
    /**
     * Assigned only in onCreate, so getInstance returns null until the application object has been
     * created.
     */
    private static App instance;
    private static final String TAG = App.class.getSimpleName();

    public static App getInstance(){
        return instance;
    }

    /**
     * Concatenates the messages with no separator into one debug log line under TAG; a null or
     * empty varargs array logs an empty line.
     */
    private void logConcat(String... messages){
        StringBuilder s = new StringBuilder();
        if(messages != null && messages.length > 0){
            for (String message : messages) {
                s.append(message);
            }
        }
        Log.d(TAG, s.toString());
    }

    /**
     * Replaces the current primary clip with a plain-text clip labelled "text".
     */
    public void copyToClipboard(String text){
        ClipboardManager manager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("text", text);
        manager.setPrimaryClip(data);
    }
    /**
     * Result is <public Music dir>/<app_name>; the checkPath result only goes to the log, and the
     * path is returned whatever it reports.
     */
    public String getAudioPath() {
        final String path = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_MUSIC).getAbsolutePath() + "/" + getText(R.string.app_name);

        logConcat("getAudioPath(): " , path , FileNameUtil.checkPath(path));

        return path;
    }

    /**
     * Builds the internal cache path from the package name. It reads the static instance, so it
     * depends on onCreate having run first.
     */
    public String getCacheTempPath(){
        final String path = "/data/data/"+instance.getPackageName()+"/cache/temp";

        logConcat("getCacheTempPath(): " , path , FileNameUtil.checkPath(path));

        return path;
    }

    public String getVideoPath() {
        final String path = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);

        logConcat("getVideoPath(): " , path , FileNameUtil.checkPath(path));

        return path;
    }

    /**
     * Same pattern as getAudioPath, but the checkPath result goes to standard output instead of
     * the debug log.
     */
    public String getDownloadPath(){

        final String path = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);

        System.out.println(FileNameUtil.checkPath(path));

        return path;
    }

    /**
     * Nested one level below the Movies/<app_name> folder that getVideoPath returns.
     */
    public String getMyVideoPath(){

        final String path = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name) + "/my_video";

        System.out.println(FileNameUtil.checkPath(path));

        return path;
    }

    public String getMyAudioPath(){

        final String path = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_MUSIC).getAbsolutePath() + "/" + getText(R.string.app_name) + "/my_audio";

        System.out.println(FileNameUtil.checkPath(path));

        return path;
    }

    public String getMyPhotoPath() {

        final String path = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name) + "/my_photo";

        System.out.println(FileNameUtil.checkPath(path));

        return path;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the initializers below run, so code reached from them can already use
        // getInstance.
        instance = this;
        QMUISwipeBackActivityManager.init(this);

        AppInitializer.init(this);

        LitePal.initialize(this);

        // Umeng gets only a pre-init here, with the key from AdConfig and the channel string
        // resource.
        UMConfigure.preInit(this, AdConfig.umengKey, getString(lxyybfq.com.ewoiun.R.string.channel));
    }
}
