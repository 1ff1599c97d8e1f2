/*
 * A themed dialog with a title, one text field and confirm and cancel buttons; the typed text is
 * handed to an InputSubmitListener. Setters store their values and touch views only once onCreate
 * has bound them, and onCreate replays the stored values, so setters work before or after show().
 * Showing and hiding are animated. onStart plays the modal-in animation, while dismiss plays the
 * modal-out animation plus a window-alpha fade, and the real Dialog.dismiss runs only after the
 * hide animation ends.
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
import android.widget.EditText;
import android.widget.TextView;

import galrafen.com.blastbigdata.BaseApplication;
import galrafen.com.blastbigdata.R;

/**
 * Customize input dialog
 */
public class InputDialog extends Dialog implements View.OnClickListener {

    private View contentView;

    private TextView titleView;
    private EditText inputView;
    private Button confirmButton;
    private Button cancelButton;

    private String title;
    private EditText hintView;
    private int type;
    private boolean showCancel;
    private String cancelText;
    private String confirmText;

    private InputDialogListener cancelListener;
    private InputSubmitListener confirmListener;

    private AnimationSet showAnim;
    private AnimationSet hideAnim;

    private Animation fadeAnim;

    /**
     * type picks the styling in applyType: 1 makes the confirm button red, 2 hides the title, and
     * any other value keeps the layout defaults.
     */
    public InputDialog(Context context, int type) {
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
                // Content is hidden first so nothing is drawn between the end of the animation and
                // the real dismissal. That dismissal is posted so it runs on a later loop pass
                // rather than inside the animation callback.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        InputDialog.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Drives the window's alpha rather than a view transform. interpolatedTime 0 gives alpha
        // 1, 0.5 gives 0.5, and 1 gives 0, over 120 ms.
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

        setContentView(R.layout.handle_alarm_alert_dialog);

        // The window's content root is what the show and hide animations move, and a non-null
        // value also tells applyType that the views exist.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        titleView = (TextView) findViewById(R.id.title_text);
        inputView = (EditText)findViewById(R.id.handle_message);
        confirmButton = (Button) findViewById(R.id.confrim_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        // hintView and inputView are the same handle_message field, so the hint set below appears
        // in the box whose text is submitted.
        hintView = (EditText) findViewById(R.id.handle_message);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        setTitleText(title);
        setCancelVisible(showCancel);
        setCancelText(cancelText);
        setConfirmText(confirmText);

        applyType(type, true);

        // For users whose type is "11" the input hint is replaced. BaseApplication.currentUser
        // must be set before this dialog is created.
        if (BaseApplication.currentUser.getUserType().equals("11")) {
            hintView.setHint("请填写预警核查情况");
        }
    }

    public InputDialog setTitleText(String title) {
        this.title = title;
        if (null != titleView && null != this.title) {
            titleView.setText(this.title);
        }
        return this;
    }

    public InputDialog setCancelVisible(boolean visible) {
        this.showCancel = visible;

        if (null != cancelButton) {
            cancelButton.setVisibility(this.showCancel ? View.VISIBLE : View.GONE);
        }

        return this;
    }

    public InputDialog setCancelText(String text) {
        this.cancelText = text;

        if (null != cancelButton && null != this.cancelText) {
            cancelButton.setText(this.cancelText);
        }

        return this;
    }

    public InputDialog setConfirmText(String text) {
        this.confirmText = text;

        if (null != confirmButton && null != this.confirmText) {
            confirmButton.setText(this.confirmText);
        }

        return this;
    }

    /**
     * fresh is true only from onCreate, where the layout defaults are already in place. Otherwise
     * the confirm button is first reset to blue so an earlier red style does not carry over.
     * Before onCreate, this method only records the type.
     */
    private void applyType(int type, boolean fresh) {
        this.type = type;

        if (null == contentView) {
            return;
        }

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

    public InputDialog setCancelListener(InputDialogListener listener) {
        this.cancelListener = listener;

        return this;
    }

    public InputDialog setConfirmListener(InputSubmitListener listener) {
        this.confirmListener = listener;

        return this;
    }

    private void resetConfirmStyle() {
        confirmButton.setBackgroundResource(R.drawable.blue_button_background);
    }

    /**
     * Also reached by the back key, since the dialog is cancelable and Dialog.cancel ends in
     * dismiss. It needs onCreate to have run, because both animated views are bound there.
     */
    @Override
    public void dismiss() {
        confirmButton.startAnimation(fadeAnim);
        contentView.startAnimation(hideAnim);
    }

    @Override
    protected void onStart() {
        contentView.setVisibility(View.VISIBLE);
        // Alpha is set back to 1 because an earlier dismiss faded the window to 0, and the same
        // dialog may be shown again.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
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
            // Unlike cancel, confirm always dismisses after the listener gets the text, so the
            // listener need not close the dialog itself.
            if (null != confirmListener) {
                confirmListener.onSubmit(inputView.getText().toString());
                dismiss();
            } else {
                dismiss();
            }
        }
    }

    public interface InputDialogListener {
        public void onAction(InputDialog dialog);
    }

    public interface InputSubmitListener {
        public void onSubmit(String message);
    }
}
