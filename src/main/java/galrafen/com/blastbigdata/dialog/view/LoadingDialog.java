/*
 * A centered progress dialog with an animated image and an optional message, built through create.
 * create applies the custom_progress_dialog style and layout, and hides the message when it is
 * null or empty. create returns null if constructing the dialog throws.
 */
package galrafen.com.blastbigdata.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import galrafen.com.blastbigdata.R;

public class LoadingDialog extends Dialog {
    private Context context = null;
    private ImageView imageView;
    private TextView messageView;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost, and restarts the image's frame animation.
        // The layout must give that ImageView an AnimationDrawable background, or the cast fails.
        imageView = (ImageView) findViewById(R.id.custom_progress_dialog_iv);

        // 获取ImageView上的动画背景
        AnimationDrawable drawBackground = (AnimationDrawable) imageView.getBackground();
        // 开始动画
        drawBackground.start();
    }

    public LoadingDialog setMessage(String message) {
        // The view is looked up on each call, so these setters only take effect after
        // setContentView. Before that, the lookup is null and nothing changes.
        messageView = (TextView) findViewById(R.id.custom_progress_dialog_tv);
        if (null != messageView) {
            messageView.setText(message);
        }

        return this;
    }

    public LoadingDialog hideMessage() {
        messageView = (TextView) findViewById(R.id.custom_progress_dialog_tv);
        if (null != messageView) {
            messageView.setVisibility(View.GONE);
        }

        return this;
    }

    public static LoadingDialog create(Context context, String message) {
        LoadingDialog customProgressDialog;
        try {
            customProgressDialog = new LoadingDialog(context, R.style.custom_progress_dialog);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        customProgressDialog.setContentView(R.layout.custom_progress_dialog_layout);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        if (TextUtils.isEmpty(message)) {
            customProgressDialog.hideMessage();
        } else {
            customProgressDialog.setMessage(message);
        }

        return customProgressDialog;
    }
}
