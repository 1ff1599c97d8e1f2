/*
 * An animated alert dialog with a title, a message and confirm and cancel buttons, each button
 * routed to its own MessageDialogListener. Setters store values and apply them only once onCreate
 * has bound the views, and onCreate replays them, so a chain of setters before show() works.
 * onStart plays the modal-in animation. dismiss fades the window alpha and plays modal-out, and
 * the real Dialog.dismiss runs only after that animation ends.
 */
package galrafen.com.blastbigdata.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;

import galrafen.com.blastbigdata.R;

/**
 * Customize alert dialog
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    private View contentView;

    private TextView titleView;
    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;

    private String title;
    private String message;
    private int type;
    private boolean showCancel;
    private String cancelText;
    private String confirmText;

    private MessageDialogListener cancelListener;
    private MessageDialogListener confirmListener;

    private AnimationSet showAnim;
    private AnimationSet hideAnim;

    private Animation fadeAnim;

    /**
     * type is read by applyType: 1 gives a red confirm button, 2 hides the title, and other
     * values, such as the 0 used for the phone prompt in UserInfoDialog, keep the layout defaults.
     */
    public MessageDialog(Context context, int type) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        this.type = type;

        showAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_in);
        hideAnim = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.modal_out);
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);
                // Content is hidden first, then the real dismissal is posted so it runs on a later
                // loop pass instead of inside the animation callback.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        MessageDialog.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Fades the whole window by setting its alpha to 1 minus the progress; for example, 0.25
        // of the way through gives alpha 0.75. The Transformation is left untouched, so the view
        // it runs on does not move.
        fadeAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(params);
            }
        };
        fadeAnim.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alert_dialog);

        // The content root is the target of both modal animations. While it is null, applyType
        // only records the type.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        titleView = (TextView) findViewById(R.id.title_text);
        messageView = (TextView) findViewById(R.id.content_text);
        confirmButton = (Button) findViewById(R.id.confrim_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        setTitleText(title);
        setMessageText(message);

        setCancelVisible(showCancel);
        setCancelText(cancelText);
        setConfirmText(confirmText);

        applyType(type, true);
    }

    public MessageDialog setTitleText(String title) {
        this.title = title;
        if (null != titleView && null != this.title) {
            titleView.setText(this.title);
        }
        return this;
    }

    public MessageDialog setMessageText(String message) {
        this.message = message;
        // A null message leaves the view in its layout state, so setting any text is what makes
        // the message line visible.
        if (null != messageView && null != this.message) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(this.message);
        }
        return this;
    }

    public MessageDialog setCancelVisible(boolean visible) {
        this.showCancel = visible;

        if (null != cancelButton) {
            cancelButton.setVisibility(this.showCancel ? View.VISIBLE : View.GONE);
        }

        return this;
    }

    public MessageDialog setCancelText(String text) {
        this.cancelText = text;

        if (null != cancelButton && null != this.cancelText) {
            cancelButton.setText(this.cancelText);
        }

        return this;
    }

    public MessageDialog setConfirmText(String text) {
        this.confirmText = text;

        if (null != confirmButton && null != this.confirmText) {
            confirmButton.setText(this.confirmText);
        }

        return this;
    }

    private void applyType(int type, boolean fresh) {
        this.type = type;

        if (null == contentView) {
            return;
        }

        // Resets the confirm button to blue before restyling. This is skipped on the first pass
        // from onCreate, where the layout defaults already apply.
        if (!fresh) {
            resetConfirmStyle();
        }

        switch (this.type) {
            case 1:
                confirmButton.setBackgroundResource(R.drawable.red_button_background);
                break;
            case 2:
                titleView.setVisibility(View.GONE);
                break;
        }
    }

    public MessageDialog setCancelListener(MessageDialogListener listener) {
        this.cancelListener = listener;

        return this;
    }

    public MessageDialog setConfirmListener(MessageDialogListener listener) {
        this.confirmListener = listener;

        return this;
    }

    private void resetConfirmStyle() {
        confirmButton.setBackgroundResource(R.drawable.blue_button_background);
    }

    /**
     * Also runs when the dialog is cancelled by the back key, since Dialog.cancel ends in dismiss.
     * It requires onCreate to have run.
     */
    @Override
    public void dismiss() {
        confirmButton.startAnimation(fadeAnim);
        contentView.startAnimation(hideAnim);
    }

    @Override
    protected void onStart() {
        contentView.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Undoes the fade from an earlier dismiss so a reshown dialog is opaque.
        params.alpha = 1;
        getWindow().setAttributes(params);
        contentView.startAnimation(showAnim);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_button) {
            if (null != cancelListener) {
                cancelListener.onAction(this);
            } else {
                dismiss();
            }
        } else if (view.getId() == R.id.confrim_button) {
            // With a listener set, a click only calls it, and the dialog stays open until the
            // listener calls dismiss. Without a listener, either button just dismisses.
            if (null != confirmListener) {
                confirmListener.onAction(this);
            } else {
                dismiss();
            }
        }
    }

    public interface MessageDialogListener {
        public void onAction(MessageDialog dialog);
    }
}
