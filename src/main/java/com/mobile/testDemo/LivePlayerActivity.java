package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.log.Logger;
import com.mobile.player.BasePlayer;
import com.mobile.player.MessageCallback;
import com.mobile.player.PlayerFactory;

import galrafen.com.blastbigdata.R;

import java.util.Random;

/**
 * Plays a camera stream on a SurfaceView. Opening and closing run on worker threads. Their results
 * come back to the UI thread as handler messages: 1 when the player reports a message, 2 when
 * opening failed, and 3 when closing finished.
 */
public class LivePlayerActivity extends Activity implements Handler.Callback, SurfaceHolder.Callback,
        View.OnClickListener, MessageCallback {

    /**
     * Log info tag
     */
    private final String logTag = getClass().getSimpleName();
    /**
     * Play failed code
     */
    private final int playFailedCode = 2;
    /**
     * Code indicates the camera is stopped
     */
    private final int stopDoneCode = 3;
    /**
     * Video surface
     */
    private SurfaceView surfaceView = null;
    /**
     * Audio switch button
     */
    private SwitchButton soundButton = null;
    /**
     * Play video switch button
     */
    private SwitchButton startButton = null;
    /**
     * Record button
     */
    private Button recordButton = null;
    /**
     * Take snapshot button
     */
    private Button snapshotButton = null;
    /**
     * Choose camera button
     */
    private ImageButton selectCameraButton = null;
    /**
     * Flag indicates whether the sound is on or not
     */
    private boolean soundOn = false;
    /**
     * Flag indicates whether the video stream is ready or not
     */
    private boolean isStreamReady = false;
    /**
     * Flag indicates whether the video is recording
     */
    private boolean isRecording = false;
    /**
     * Media source URI
     */
    private Uri mediaUri = null;
    /**
     * Snapshot ID
     */
    private int snapshotId = 0;
    /**
     * Video record file ID
     */
    private int recordId = 0;
    /**
     * Random number generator
     */
    private Random random = null;
    /**
     * Media player
     */
    private BasePlayer player = null;
    /**
     * Request code for the camera list
     */
    private final int REQUEST_CAMERA_LIST = 0;
    /**
     * Camera info string
     */
    private final String cameraInfoKey = "CameraInfo";
    /**
     * Flag indicates whether the camera info is valid
     */
    private boolean hasCameraInfo = false;
    /**
     * Replaced only by a non-empty value from the camera list. Otherwise the previous URL is kept.
     */
    private String cameraUrl = "";
    /**
     * Message handler
     */
    private Handler handler = null;
    /**
     * Progress bar indicates waiting process of playing video
     */
    private ProgressBar progressBar = null;
    /**
     * Thread to start play
     */
    private Thread startThread = null;
    /**
     * Thread to stop play
     */
    private Thread stopThread = null;


    /**
     * onCreate method
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        setContentView(R.layout.live_player_activity);
        bindViews();

        // Must run after bindViews, since it reads the surface's layout params.
        adjustSurfaceSize();

        initState();
    }

    /**
     * Bind controls
     */
    private void bindViews() {
        surfaceView = (SurfaceView) findViewById(R.id.player_surface);
        surfaceView.getHolder().addCallback(this);

        startButton = (SwitchButton) findViewById(R.id.player_start_button);
        snapshotButton = (Button) findViewById(R.id.player_snapshot_button);
        recordButton = (Button) findViewById(R.id.player_record_button);
        soundButton = (SwitchButton) findViewById(R.id.player_audio_button);
        selectCameraButton = (ImageButton) findViewById(R.id.player_camera_button);
        progressBar = (ProgressBar) findViewById(R.id.player_progress);
    }

    /**
     * Adjust surface size
     */
    private void adjustSurfaceSize() {
        // Get screen width
        int width = ScreenUtil.getScreenWidth(this);
        // Generate surface height
        int height = (int) ((ScreenUtil.getScreenWidth(this) * 3) / (double) 4);

        // Height is width * 3 / 4, a 4:3 frame. A 1080 px wide screen gives 810 px.
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.height = height;
        params.width = width;

        surfaceView.setLayoutParams(params);
    }

    /**
     * Initiate state
     */
    private void initState() {
        // The unseeded generator yields a different sequence of IDs on each launch, so snapshot
        // and record file names do not repeat across runs.
        random = new Random();

        // Create message handler
        createHandler();
    }

    /**
     * Create message handler object
     */
    private void createHandler() {
        // Handler(Callback) binds to the looper of the calling thread, here the main thread. This
        // lets handleMessage touch views even when worker threads post.
        handler = new Handler(this);
    }

    /**
     * onActivityResult method
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(logTag, "requestCode: " + requestCode + "resultCode: " + resultCode);

        switch (requestCode) {
            case REQUEST_CAMERA_LIST:
                // The progress bar is shown for any non-cancelled result, even when data turns out
                // to be null.
                if (resultCode != RESULT_CANCELED) {
                    progressBar.setVisibility(View.VISIBLE);

                    if (data == null) {
                        Log.e(logTag, "onActivityResult: data is null!");
                        break;
                    }

                    // A missing or empty extra leaves hasCameraInfo and cameraUrl unchanged.
                    // Playback itself starts in surfaceCreated once the surface is rebuilt.
                    String url = data.getStringExtra(cameraInfoKey);
                    if (url != null && (!url.equals(""))) {
                        hasCameraInfo = true;
                        cameraUrl = url;
                    }
                } else {
                    selectCameraButton.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * onClick method
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_camera_button:
                openCameraList();
                break;

            case R.id.player_audio_button:
                toggleSound();
                break;

            case R.id.player_start_button:
                startOrStopPlayback();
                break;

            case R.id.player_record_button:
                toggleRecording();
                break;

            case R.id.player_snapshot_button:
                takeSnapshot();
                break;
        }
    }

    /**
     * onKeyDown method
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Closing runs on its own thread, and finish() does not wait for it.
                startStopThread();
                finish();
                break;
        }

        // Returning false lets the key go on to default handling.
        return false;
    }

    /**
     * onDestroy method
     */
    @Override
    protected void onDestroy() {
        startStopThread();
        super.onDestroy();
    }

    /**
     * Start or stop playback
     */
    private void startOrStopPlayback() {
        // Touches stay blocked until handleMessage re-enables the button on code 1, 2 or 3.
        startButton.setEnabled(false);

        if (isStreamReady) {
            progressBar.setVisibility(View.VISIBLE);
            startStopThread();

        } else {
            selectCameraButton.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            startPlayThread();
        }
    }

    /**
     * Start play thread
     */
    private void startPlayThread() {
        startThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Waits for a pending stop, so a new player is not created while the old one
                    // is still closing.
                    if (stopThread != null) {
                        stopThread.join();
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Open player and start play
                if (!openPlayer()) {
                    // If failed to open the player, then display message
                    postMessage(playFailedCode);
                    return;
                }

            }

        }, "Start Playing Thread");

        if (startThread != null) {
            startThread.start();
        }

    }

    /**
     * Start a thread to stop play
     */
    private void startStopThread() {

        stopThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Waits for a pending open, so closing does not run while the player is being
                    // created.
                    if (startThread != null) {
                        startThread.join();
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Close player and stop play
                closePlayer();

                // Posted whether or not a player existed, so the UI always returns to the stopped
                // state.
                postMessage(stopDoneCode);
            }

        }, "StopPlayThread");

        if (stopThread != null) {
            stopThread.start();
        }

    }

    /**
     * Open player
     * 
     * @return If open the player successfully, return true; if failed to open the player, return false.
     */
    private boolean openPlayer() {
        // Stays true when a player is already open, so the call reports success without reopening.
        boolean isOpened = true;

        // Open status 1 means the player is already open
        if (player == null || player.getOpenStatus() != 1) {
            try {
                mediaUri = Uri.parse(cameraUrl);

                // If a later step throws, player is already assigned and stays non-null.
                player = PlayerFactory.create(mediaUri);
                player.setMessageCallback(this);

                player.start(surfaceView);

            } catch (MediaPlayerException e) {
                e.printStackTrace();
                isOpened = false;

            } catch (PlayerException e) {
                e.printStackTrace();
                isOpened = false;

            } catch (PNetSDKException e) {
                e.printStackTrace();
                isOpened = false;

            } catch (DNetSDKException e) {
                e.printStackTrace();
                isOpened = false;
            }
        }

        return isOpened;
    }

    /**
     * Close the player
     * 
     * @return true if we closed the player successfully, false otherwise
     */
    private synchronized boolean closePlayer() {
        boolean isClosed = false;

        if (player != null) {

            // Audio and recording are stopped before player.stop() and before player is cleared,
            // since stopRecording does nothing once player is null.
            if (soundOn) {
                player.stopAudio();
                soundOn = false;
            }

            if (isRecording) {
                try {
                    stopRecording();
                    // If stopRecording throws, isRecording stays true.
                    isRecording = false;

                } catch (MediaPlayerException e) {
                    e.printStackTrace();
                }
            }

            // Stop play
            player.stop();

            player = null;

            isClosed = true;
        }

        return isClosed;
    }

    /**
     * Take a snapshot
     * 
     * @return always false
     */
    private synchronized boolean takeSnapshot() {
        boolean result = false;
        if (player != null) {
            try {
                // nextInt can be negative, giving names such as "mlh-42.jpg".
                snapshotId = random.nextInt();

                player.capturePicture(PictureStorage.getPictureDir().getAbsolutePath(), "mlh" + snapshotId + ".jpg");
                SoundPlayer.playSound(this, R.raw.capture_sound);

            } catch (PlayerException e) {
                e.printStackTrace();

            } catch (MediaPlayerException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Start or stop recording
     * 
     */
    private void toggleRecording() {
        // Each flag changes only when its call does not throw.
        if (isRecording) {
            try {
                stopRecording();
                isRecording = false;

            } catch (MediaPlayerException e) {
                e.printStackTrace();
            }

        } else {
            try {
                startRecording();

            } catch (MediaPlayerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Open record
     * 
     * @throws MediaPlayerException
     */
    private void startRecording() throws MediaPlayerException {
        if (player != null) {
            recordId = random.nextInt();

            player.startRecord(PictureStorage.getRecordDir().getAbsolutePath(), "mlhRecord" + recordId + ".mp4");
            isRecording = true;
        }

    }

    /**
     * Stop recording
     * 
     */
    private void stopRecording() throws MediaPlayerException {
        if (player != null) {
            player.stopRecord();
        }

    }

    /**
     * Toggle sound
     * 
     */
    private void toggleSound() {
        if (soundOn) {
            stopSound();

        } else {
            startSound();
        }
    }

    /**
     * Open audio
     * 
     */
    private void startSound() {
        if (player != null) {
            try {
                player.startAudio();
                // The switch's off look marks active audio, and stopSound restores the on look.
                // The start button follows the same inversion in handleMessage.
                soundButton.setOffState();

                soundOn = true;
                return;

            } catch (PlayerException e) {
                e.printStackTrace();

            } catch (MediaPlayerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stop audio
     * 
     */
    private void stopSound() {
        if (player != null) {
            player.stopAudio();
            soundButton.setOnState();

            soundOn = false;
        }
    }

    /**
     * Open CameraListActivity
     * 
     */
    private void openCameraList() {
        Intent intent = new Intent(LivePlayerActivity.this, CameraListActivity.class);
        intent.putExtra("ActivityName", 0);
        startActivityForResult(intent, REQUEST_CAMERA_LIST);

        selectCameraButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Notify surface created
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            return;
        }

        // hasCameraInfo is cleared on code 1 or 2. Later surface re-creations therefore only
        // re-attach the display.
        if (hasCameraInfo) {
            // The camera info is available, which means that you choose a camera in camera list,
            // and then return to current activity. So, we need to start play.
            // Call startPlayThread() to start play for the first time start.
            startPlayThread();

        } else {
            if (player != null) {
                try {
                    player.setDisplay(holder);

                } catch (PlayerException e) {
                    e.printStackTrace();

                } catch (MediaPlayerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * surfaceChanged method
     */
    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
    }

    /**
     * surfaceDestroyed method
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        if (player != null) {
            // The player is kept, and surfaceCreated re-attaches it to the new holder.
            player.hideVideo();
        }
    }

    /**
     * Send message to handler
     * 
     * @param what
     *            Message type
     */
    private void postMessage(int what) {
        Message message = new Message();
        message.what = what;

        // The message is dropped when no handler exists.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Handler's callback method
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean isProcessed = false;

        // Code 1 has no named constant; it is posted by onMessage.
        switch (msg.what) {
            case 1:
                startButton.setOffState();
                isStreamReady = true;
                selectCameraButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.GONE);
                // Cleared so that a later surfaceCreated does not reopen the same camera.
                hasCameraInfo = false;
                startButton.setEnabled(true);
                break;

            case playFailedCode:
                startButton.setOnState();
                isStreamReady = false;
                progressBar.setVisibility(View.GONE);
                selectCameraButton.setVisibility(View.VISIBLE);
                hasCameraInfo = false;
                startButton.setEnabled(true);
                break;

            case stopDoneCode:
                startButton.setOnState();
                isStreamReady = false;
                selectCameraButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                soundButton.setOnState();
                startButton.setEnabled(true);
                break;
        }

        return isProcessed;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.mobile.player.MessageCallback#onMessage(int, int, int)
     */
    @Override
    public void onMessage(int arg0, int arg1, int arg2) {
        // Every player callback counts as stream ready, whatever its arguments.
        postMessage(1);

        Logger.log(logTag, "message: " + arg0);
    }
}
