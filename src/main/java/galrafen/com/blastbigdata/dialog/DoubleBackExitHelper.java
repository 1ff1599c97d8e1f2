/*
 * Turns the back key into a two-press logout. The first press shows a tip toast and schedules
 * resetTask on a main-looper Handler 2000 ms later. A second press before that task runs cancels
 * it, hides the toast and calls SessionManager logout. handleKey returns true only for the back
 * key, so the caller can consume that event and let every other key pass through.
 */
package galrafen.com.blastbigdata.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import galrafen.com.blastbigdata.R;

/**
 * Used for double back click to exit
 */
public class DoubleBackExitHelper {

    private final Activity activity;
    private boolean backPressed;
    private Handler handler;
    private Toast toast;

    public DoubleBackExitHelper(Activity activity) {
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public boolean handleKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (backPressed) {
                    handler.removeCallbacks(resetTask);

                    if (null != toast) {
                        toast.cancel();
                    }

                    galrafen.com.blastbigdata.SessionManager.getInstance().logout();
                } else {
                    backPressed = true;
                    if (toast == null) {
                        toast = Toast.makeText(activity, R.string.tip_double_click_exit, 2000);
                    }
                    toast.show();
                    handler.postDelayed(resetTask, 2000);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Closes the 2000 ms window: clearing backPressed makes the next press start over with the
     * toast instead of logging out.
     */
    private Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            backPressed = false;
            if (toast != null) {
                toast.cancel();
            }
        }
    };
}
