/*
 * An ImageView that shows one of four background drawables, chosen by a two-value state and by
 * whether it is being pressed. The attribute constructor reads the drawables and the initial state
 * from styled attributes, paints the matching image, and sets itself as its own touch listener;
 * the other two constructors do neither. While touch is enabled, a press shows the pressed image
 * for the current state, and release or cancel restores the normal one. setOffState and setOnState
 * change both the image and the state.
 */
package com.mobile.testDemo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import galrafen.com.blastbigdata.R;

public class SwitchButton extends ImageView implements View.OnTouchListener {

    private Drawable offDrawable = null;
    private Drawable offPressedDrawable = null;
    private Drawable onDrawable = null;
    private Drawable onPressedDrawable = null;
    /**
     * 0 selects the off drawables and any other value the on drawables; it defaults to 1.
     */
    private int state = 1;
    private boolean touchEnabled = true;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            // Attributes are read by position 0 to 4 within the MyButton styleable. An exception
            // leaves any drawables not yet read as null, but the touch listener is still
            // installed.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyButton);

            if (array != null) {
                offDrawable = array.getDrawable(0);
                offPressedDrawable = array.getDrawable(1);
                onDrawable = array.getDrawable(2);
                onPressedDrawable = array.getDrawable(3);
                state = array.getInteger(4, 1);

                if (state == 0) {
                    setBackgroundDrawable(offDrawable);
                } else {
                    setBackgroundDrawable(onDrawable);
                }

                array.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        initTouchListener();
    }

    /**
     * Neither this nor the one-argument constructor reads attributes or sets the touch listener,
     * so a button built this way has no drawables and no pressed feedback.
     */
    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initTouchListener() {
        setOnTouchListener(this);
    }

    /**
     * Returning false lets the event continue to the view's own touch handling, so click listeners
     * still fire. Returning true while disabled consumes the event and blocks the click.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (touchEnabled) {

            handleTouchAction(v, event);
            return false;
        }

        return true;
    }

    private void handleTouchAction(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (state == 0) {
                    setBackgroundDrawable(offPressedDrawable);
                } else {
                    setBackgroundDrawable(onPressedDrawable);
                }
            }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (state == 0) {
                    setBackgroundDrawable(offDrawable);
                } else {
                    setBackgroundDrawable(onDrawable);
                }
            }
                break;
            default:
                break;
        }
    }

    public void setOffState() {
        setBackgroundDrawable(offDrawable);
        state = 0;
    }

    public void setOnState() {
        setBackgroundDrawable(onDrawable);
        state = 1;
    }

    /**
     * Only the touch handling changes here. The View enabled flag is left as it was, because super
     * is not called.
     */
    @Override
    public void setEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

}
