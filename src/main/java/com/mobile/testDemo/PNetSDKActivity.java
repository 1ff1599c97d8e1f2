/*
 * Drives a Player2 from three button handlers: one starts playback of an RTSP URI built from a
 * fixed time window, one seeks playback to a fixed moment, and one stops it. The player is created
 * once in onCreate from a fixed stream URI, with this activity registered as its data and message
 * callback. onDestroy stops playback. Each message the player delivers increments a packet
 * counter, then posts the running count and that message's size to the info text on the UI thread.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.PNetSDKException;
import com.mobile.log.Logger;
import com.mobile.player2.DataAndMessageCallback;
import com.mobile.player2.Player2;
import com.mobile.player2.PlayerFactory;

import galrafen.com.blastbigdata.R;

import java.util.Calendar;

public class PNetSDKActivity extends Activity implements View.OnClickListener, DataAndMessageCallback {
    private final String logTag = getClass().toString();
    private TextView infoTextView = null;
    /**
     * Incremented once per onMessage call and never reset, so the text shows a running total for
     * the activity's life.
     */
    private long packetCount = 0L;
    private Uri uri = null;
    private Player2 player = null;
    /**
     * Advances by one only after startPlayback returns without throwing, so a failed attempt
     * leaves it unchanged.
     */
    private int uriIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pnetsdk_activity);
        bindViews();
        initPlayer();
    }

    /**
     * Must run before any button handler. Every handler checks player, and stopPlayer and
     * playNextUri also check uri, so each does nothing while a field it checks is null.
     */
    private void initPlayer() {
        uri = Uri.parse("rtsp://10.64.49.35:554/hc8://10.99.101.79:8000:0:1:admin:DEVICE_PASSWORD?1:1:1:1");
        if (uri == null) {
            Log.e(logTag, "Uri is null!");
        } else {
            player = PlayerFactory.create(uri);
            player.setDataAndMessageCallback(this);
        }
    }

    private void bindViews() {
        infoTextView = (TextView) findViewById(R.id.pnetsdk_info_text);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.pnetsdk_offset_button:
                playAtFixedTime();
                break;

            case R.id.pnetsdk_playback_button:
                playNextUri();
                break;

            case R.id.pnetsdk_stop_button:
                stopPlayer();
                break;
        }
    }

    /**
     * Both SDK exception types are caught and shown in a long toast with the exception message, so
     * a failed start leaves the activity running.
     */
    private void playNextUri() {
        if (player != null && uri != null) {
            try {
                Uri nextUri = buildPlaybackUri(uriIndex);

                if (nextUri == null) {
                    Logger.log(getClass().getSimpleName(), "mUri is null!");

                } else {
                    player.startPlayback(nextUri);
                    uriIndex++;
                }

            } catch (PNetSDKException e) {
                e.printStackTrace();
                Toast.makeText(this, "Playback failed: " + e.getMessage(), Toast.LENGTH_LONG).show();

            } catch (DNetSDKException e) {
                e.printStackTrace();
                Toast.makeText(this, "Playback failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        stopPlayer();
        super.onDestroy();
    }

    /**
     * Called from the stop button and from onDestroy. It does nothing if initPlayer left player
     * unset.
     */
    private void stopPlayer() {
        if (player != null && uri != null) {
            player.stopPlayback();
        }
    }

    /**
     * Calendar.getInstance uses the device's default time zone, and only the fields down to
     * seconds are set, so the millisecond field keeps the current time's value. Any exception,
     * including SDK ones, is only printed.
     */
    private void playAtFixedTime() {
        if (player != null) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.set(2012, 11, 10, 10, 0, 0);

                player.playbackAtOffset(calendar.getTimeInMillis(), null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses one Calendar to compute a start and end pair in epoch milliseconds, then splices both
     * as query values into the RTSP string.
     */
    private Uri buildPlaybackUri(int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2012, 11, 10, 11, 0, 0);
        long startTime = calendar.getTimeInMillis();
        Logger.log(getClass().getSimpleName(), "long millis time: " + startTime);

        // Reusing the calendar here is fine, because getTimeInMillis has already copied the start
        // value into startTime.
        calendar.set(2012, 11, 10, 23, 59, 59);
        long endTime = calendar.getTimeInMillis();

        Uri uri = Uri
                .parse("rtsp://"
                        + "10.64.49.34:6454/"
                        + "pcnvr://pcnvrAddr=127.0.0.1&pcnvrPort=6402&readSessionID=READ_SESSION_ID&playMode=0"
                        + "|&startTime=" + startTime + "&endTime=" + endTime
                        + "&deviceName=admin"
                        + "&devicePassword=DEVICE_PASSWORD"
                );
        return uri;
    }

    /**
     * The counter and the size are read inside a Runnable passed to runOnUiThread, so the TextView
     * is changed only on the UI thread, as Android requires for views.
     */
    @Override
    public void onMessage(int type, byte[] bytes, int size) {
        packetCount++;

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (infoTextView != null) {
                    infoTextView.setText("PackageNo: " + "\n" + packetCount + "\n" + "PackageSize: " + "\n" + size);
                }
            }
        });
    }

    @Override
    public void onStreamData(int arg0, int arg1, byte[] arg2) {
    }

}
