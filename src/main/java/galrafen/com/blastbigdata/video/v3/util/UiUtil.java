package galrafen.com.blastbigdata.video.v3.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.hikvision.vmsnetsdk.VMSNetSDK;

public final class UiUtil {
	// 显示等待的Progress Dialog
	private static ProgressDialog progressDialog = null;

	/**
	 * 显示一个Toast
	 * 
	 * @param context
	 * @param textId
	 */
	public static void showToast(Context context, int textId) {
		Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示一个Toast
	 * 
	 * @param context
	 * @param text
	 */
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示一个Progress Dialog
	 * 
	 * @param context
	 */
	public static void showProgress(Context context, String title) {
		// Only the latest dialog is kept; a previous one is closed before it is replaced.
		dismissProgress();
		progressDialog = ProgressDialog.show(context, "", title);
	}

	/**
	 * 关闭Progress Dialog
	 */
	public static void dismissProgress() {
		if (null != progressDialog) {
			progressDialog.cancel();
			// Cleared so that a second call does nothing.
			progressDialog = null;
		}
	}

	/**
	 * The message carries only the SDK's last error code.
	 */
	public static String getLastErrorMessage() {
		int errorCode = VMSNetSDK.getInstance().getLastErrorCode();
		VMSNetSDK.getInstance().getLastErrorDesc();
		return "视频连接错误，错误码为" + errorCode;
	}
}
