/*
 * Asks the server whether a newer app build exists and, if so, offers to download it. start
 * launches the service. Each onStartCommand posts type=1 to the version endpoint, but only while
 * the static updateChecked flag is false and SessionManager reports a current activity, which
 * hosts the loading handler, toasts and dialog. An error status toasts a mapped message and, for
 * codes 7 or 8, opens login and logs out. A successful reply sets the flag and compares versions;
 * if the app is older, the user can start DownloadService with the full download URL.
 */
package galrafen.com.blastbigdata.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import galrafen.com.blastbigdata.SessionManager;
import galrafen.com.blastbigdata.activity.LoginActivity;
import galrafen.com.blastbigdata.api.Api;
import galrafen.com.blastbigdata.api.HttpHelper;
import galrafen.com.blastbigdata.api.LoadingResponseHandler;
import galrafen.com.blastbigdata.utils.PackageUtil;
import galrafen.com.blastbigdata.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateService extends Service {
    //只检查一次更新
    public static boolean updateChecked = false;

    SessionManager sessionManager = SessionManager.getInstance();

    public static void start(Context context) {
        context.startService(new Intent(context, CheckUpdateService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a foreground activity nothing is requested and the flag stays false, so the
        // check waits for a later start.
        final Activity activity = sessionManager.getCurrentActivity();
        if (!updateChecked && activity != null) {
            RequestParams params = new RequestParams();
            params.put("type", "1");
            HttpHelper.post("/v1/Version.app", params, new LoadingResponseHandler(activity) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    try {
                        // parseBoolean gives true only for the text true in any case, so any other
                        // STATUS value takes the error branch. A missing key throws JSONException,
                        // which the catch below only prints.
                        if (!Boolean.parseBoolean(response.getString("STATUS"))) {
                            int errorCode = Integer.parseInt(response.getString("INFO"));
                            String message = Api.getErrorMessage(errorCode);
                            ToastUtils.show(activity, message);
                            if (errorCode == 7 || errorCode == 8) {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                activity.startActivity(intent);
                                sessionManager.logout();
                            }
                            return;
                        }
                        // The flag is set before the comparison, so an up-to-date app also counts
                        // as checked; for example, local 5 against server 6 shows the dialog,
                        // while 6 against 6 does nothing more.
                        updateChecked = true;

                        int serverVersionCode = response.getInt("version");
                        int localVersionCode = PackageUtil.getPackageInfo(activity).versionCode;
                        if (localVersionCode < serverVersionCode) {
                            String versionName = response.getString("name");
                            final String downUrl = HttpHelper.baseUrl + response.getString("url");
                            new AlertDialog.Builder(activity).setTitle("民爆管理升级").setMessage(versionName)
                                    .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent = new Intent(activity, DownloadService.class);

                                            intent.putExtra("downUrl", downUrl);
                                            startService(intent);
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    })
                                    .setIcon(android.R.drawable.alert_light_frame).show().setCanceledOnTouchOutside(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    ToastUtils.show(activity, "网络异常，请检查网络设置");
                }
            });
        }

        // START_STICKY lets the system recreate the service after it is killed; the intent is not
        // read here, so a null one on restart has no effect.
        return Service.START_STICKY;
    }

}
