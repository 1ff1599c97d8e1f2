/*
 * Downloads the file named by the downUrl extra, reports progress in a notification and hands the
 * file to the package installer. As an IntentService it runs onHandleIntent on a worker thread,
 * one intent at a time. The notification fields are rebuilt at the start of each intent and shared
 * with updateProgress, which posts under id 0. That id is cancelled once installApk has launched
 * the installer, or when any exception ends the download.
 */
package galrafen.com.blastbigdata.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.nostra13.universalimageloader.utils.StorageUtils;

import galrafen.com.blastbigdata.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {
    private Notification.Builder notificationBuilder;
    private NotificationManager notificationManager;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(this);
        final String appName = getString(getApplicationInfo().labelRes);
        final int icon = getApplicationInfo().icon;
        notificationBuilder.setContentTitle(appName).setSmallIcon(icon);

        HttpURLConnection conn = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String downUrl = intent.getStringExtra("downUrl");
        try {
            conn = (HttpURLConnection) new URL(downUrl).openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setRequestProperty("Connection", "Keep-Alive");      // 设置为长连接
            conn.setRequestProperty("Charset", "UTF-8");
            // Asks for an unencoded body so the bytes read match the reported content length used
            // for progress.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            // getContentLength is -1 when the server sends no length; then progress stays 0 and no
            // progress notification is posted.
            final long fileSize = conn.getContentLength();      // 根据响应获取文件大小
            long downLength = 0;
            inputStream = conn.getInputStream();

            File cacheDir = StorageUtils.getCacheDirectory(this);
            // Uses the text after the last slash as the file name, so a URL ending in /app.apk
            // gives app.apk; an existing file of that name is overwritten.
            String fileName = downUrl.substring(downUrl.lastIndexOf("/") + 1, downUrl.length());
            File apkFile = new File(cacheDir, fileName);
            outputStream = new FileOutputStream(apkFile); // 取得文件输出流

            byte[] buffer = new byte[10240];
            int lastProgress = 0;
            int readSize = 0;
            while ((readSize = inputStream.read(buffer)) != -1) {
                downLength += readSize;
                outputStream.write(buffer, 0, readSize);// 写缓冲区
                // The long multiplication avoids int overflow. With fileSize 2,000,000, the first
                // 10240-byte read gives 0 and the second gives 1, so a notification goes out only
                // when the whole percentage changes.
                int progress = fileSize > 0 ? (int) (downLength * 100 / fileSize) : 0; // 计算已下载文件大小所占百分比
                if (progress != lastProgress) {
                    updateProgress(progress);
                }
                lastProgress = progress;
            }
            installApk(apkFile);
            notificationManager.cancel(0);
        } catch (Exception e) {
            Log.e("DownloadService", "download apk file error", e);
            notificationManager.cancel(0);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private void updateProgress(int progress) {
        // Draws a determinate bar out of 100, with the percentage in the formatted resource
        // string. FLAG_CANCEL_CURRENT replaces the previous update's pending intent, which shares
        // request code 0.
        notificationBuilder
                .setContentText(getString(R.string.android_auto_update_download_progress, progress))
                .setProgress(100, progress, false);
        //Use an empty intent as the notification's click action.
        PendingIntent dummyPendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(dummyPendingIntent);
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // Gives all users read permission on the downloaded file so the installer process can
            // open it; the chmod process is started but not waited for, and a failure to start it
            // is ignored.
            new ProcessBuilder(new String[]{"chmod", "644", apkFile.toString()}).start();
        } catch (IOException e) {
        }

        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // Needed because the activity is started from a service context, which has no task of its
        // own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }

}
