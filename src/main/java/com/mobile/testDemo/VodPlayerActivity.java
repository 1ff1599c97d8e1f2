package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mobile.player.MessageCallback;
import com.mobile.player.BasePlayer;
import com.mobile.player.PlayerFactory;
import com.mobile.log.Logger;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;

import galrafen.com.blastbigdata.R;

import java.util.Random;

/**
 * 播放
 */

public class VodPlayerActivity extends Activity implements Handler.Callback,SurfaceHolder.Callback,View.OnClickListener,SeekBar.OnSeekBarChangeListener,MessageCallback {
	//log tag
	private final String tag = getClass().getSimpleName();

	//start activity for result
	private final String cameraInfoExtraKey = "CameraInfo";
	private final int REQUEST_CAMERA_LIST = 0;

	//message flag
	private final int MSG_STOP = 2,
				MSG_STOP_DONE = 4,
				MSG_PROGRESS = 5,
				MSG_STOP_REQUEST = 6,
				MSG_PLAY_STARTED = 7,
				MSG_PAUSE_STARTED = 8,
				MSG_RESUME_FAILED = 9,
				MSG_RESUMED = 10;

	private final int STATE_PLAYING = 1,
					STATE_STOPPED = 2,
					STATE_PAUSED = 3;

	//play state
	private int playState = STATE_STOPPED;

	//play surface
	private SurfaceView surfaceView = null;

	//play pause button
	private SwitchButton playPauseButton = null;

	//snapshot button
	private Button snapshotButton = null;

	//record button
	private Button recordButton = null;

	//realtime sound button
	private SwitchButton soundButton = null;

	//choose camera button
	private ImageButton cameraButton = null;

	//progress bar for start playing
	private ProgressBar loadingBar = null;

	/**
	 * Progress is in whole seconds from StartTime; the maximum is set when a recording is chosen.
	 */
	private SeekBar seekBar = null;

	private TextView currentTimeText = null;

	private TextView totalTimeText = null;

	//use random number as file name suffix
	private Random random = null;

	private Handler handler = null;

	//play start/stop thread
	private Thread startThread = null, stopThread = null;

	//playing video uri
	private Uri uri = null;

	//player
	private BasePlayer player = null;

	//record show progress while playing the video
	protected DelayedTask progressTimer = null;

	//playing video info id
	private String cameraInfo = "";

	//preExecute start play
	private boolean pendingStart = false;

	//flag indicate whether is pending to play realtime sound
	private boolean soundOn = false;

	//flag indicate whether is pending to start record
	private boolean recording = false;

	//snapshot id
	private int snapshotId = 0;

	//record id
	private int recordId = 0;

	//start time
	private long startTime = 0;

	//end time
	private long endTime = 0;

	/**
	 * Seek-bar position, in seconds, of the last user seek. It is added to the player's played
	 * time when progress is shown and reset to 0 on stop.
	 */
	private int seekOffset = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vod_player_activity);

		//init views
		initViews();

		//adjust surface size
		adjustSurfaceSize();

		//init helpers
		initHelpers();
	}


	/**
	 * 初始化控件
	 */
	private void initViews(){
		surfaceView = (SurfaceView) findViewById(R.id.player_surface);
		surfaceView.getHolder().addCallback(this);

		playPauseButton = (SwitchButton) findViewById(R.id.player_start_button);

		snapshotButton = (Button) findViewById(R.id.player_snapshot_button);

		recordButton = (Button) findViewById(R.id.player_record_button);

		soundButton = (SwitchButton) findViewById(R.id.player_audio_button);

		cameraButton = (ImageButton) findViewById(R.id.player_camera_button);

		loadingBar = (ProgressBar) findViewById(R.id.player_progress);

		seekBar  = (SeekBar) findViewById(R.id.player_seek_bar);

		currentTimeText = (TextView) findViewById(R.id.player_current_time);

		totalTimeText = (TextView) findViewById(R.id.player_total_time);

		seekBar.setOnSeekBarChangeListener(this);
	}

	/**
	 * Height is three quarters of the screen width, e.g. a width of 1080 gives a height of 810.
	 */
	private void adjustSurfaceSize(){
		//get screen's width & the surface view's height
		int width = ScreenUtil.getScreenWidth(this),
				height = (int)(ScreenUtil.getScreenWidth(this) * 3.0F / 4.0);

		//get the surface view's layout params
		ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();

		//adjust surface size
		layoutParams.height = height;
		layoutParams.width = width;
		surfaceView.setLayoutParams(layoutParams);
	}

	/**
	 * 初始化
	 */
	private void initHelpers(){
		// Unseeded, so each time the activity is created the file-name suffixes follow a different
		// sequence.
		random = new Random();

		//init handler
		initHandler();
	}

	/**
	 * 初始化Handler
	 */
	private void initHandler(){
		// Created on the UI thread, so messages posted here by worker threads and player callbacks
		// update views on that thread.
		handler = new Handler(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
			case REQUEST_CAMERA_LIST:
				if (resultCode != RESULT_CANCELED){
					//show loading progress
					loadingBar.setVisibility(View.VISIBLE);

					//if data is null
					if (data == null){
						Logger.log(tag, "onActivityResult: data is null!");

						// MSG_STOP shows the camera button again (selectCamera hid it) and hides
						// the loading bar.
						sendMessage(MSG_STOP);
					}else {
						//get video uri
						String playingVideoInfo = data.getStringExtra(cameraInfoExtraKey);

						if ((playingVideoInfo == null) || (playingVideoInfo.equals(""))){
							sendMessage(MSG_STOP);
						}else {
							startTime = data.getLongExtra("StartTime",0);
							endTime = data.getLongExtra("EndTime",0);

							// Split the duration into h:m:s, e.g. 3,725,000 ms gives 1 h, 2 min, 5
							// s, shown as "01:02:05".
							int hours = 	(int)((endTime - startTime) / (60*60*1000));
							int minute = (int)((endTime - startTime) % (60*60*1000) / (60 * 1000));
							int second = (int)((endTime - startTime) - hours * 3600 * 1000 - minute * 60 * 1000) / 1000;

							String time = String.format("%02d:%02d:%02d",hours,minute,second);

							// Whole seconds, so 3,725,000 ms gives a maximum of 3725; abs keeps it
							// non-negative if EndTime precedes StartTime.
							seekBar.setMax((int)Math.abs((endTime - startTime) / 1000));
							totalTimeText.setText(time);

							//set pending start to true
							pendingStart = true;

							// startPlayer parses this string as the playback uri. Playback itself
							// begins in surfaceCreated because pendingStart is set.
							cameraInfo = playingVideoInfo;
						}
					}
				}else {
					//show the camera button hidden by selectCamera
					cameraButton.setVisibility(View.VISIBLE);
				}
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode){
			case KeyEvent.KEYCODE_BACK:
				stopPlayThread();
				finish();
				break;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		//stop update progress bar
		if (progressTimer != null){
			progressTimer.cancel();
			progressTimer = null;
		}

		//the back key already starts a stop; otherwise stop playing here
		if ((stopThread == null) || !stopThread.isAlive()){
			stopPlayThread();
		}
		super.onDestroy();
	}

	//on seek bar progress changed
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	//on seek bar touched
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		//stop update progress bar
		if (progressTimer != null){
			progressTimer.cancel();
			progressTimer = null;
		}
	}

	//on seek bar released
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if ((player != null) && (seekBar != null)){
			//show loading progress bar
			loadingBar.setVisibility(ProgressBar.VISIBLE);

			// Kept so later progress ticks add it to the player's played time.
			seekOffset = seekBar.getProgress();

			//disable seek bar
			setSeekBarTouchBlocked(true);

			final int progress = seekBar.getProgress();

			// Realtime sound and recording are stopped before every seek.
			stopSound();
			stopRecord();

			// The seek runs off the UI thread. The seek bar stays blocked until a handler message
			// unblocks it.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The seek bar counts seconds and seekTo is given milliseconds, e.g. 90
					// becomes 90000.
					seekTo(progress * 1000);
				}
			}, "LocalTimeThread").start();

		}
	}

	/**
	 * Synchronized so seeks from successive drags do not run on the player at the same time.
	 */
	private synchronized void seekTo(long time){
		try {
			if (player != null){
				player.seekTo(time,uri);
			}
		} catch (MediaPlayerException e) {
			e.printStackTrace();
			sendMessage(1);
		} catch (PlayerException e) {
			e.printStackTrace();
			sendMessage(1);
		} catch (PNetSDKException e) {
			e.printStackTrace();
			sendMessage(1);
		} catch (DNetSDKException e) {
			e.printStackTrace();
			sendMessage(1);
		}
	}

	/**
	 * A listener returning true consumes the touch, so the seek bar ignores drags while blocked.
	 */
	private void setSeekBarTouchBlocked(final boolean blocked){
		if (seekBar != null){
			seekBar.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return blocked;
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			//choose cameraInfo video
			case R.id.player_camera_button:
				selectCamera();
				break;

			//start/stop play/pause play
			case R.id.player_start_button:
				togglePlay();
				break;

			//take snapshot
			case R.id.player_snapshot_button:
				takeSnapshot();
				break;

			//record video
			case R.id.player_record_button:
				toggleRecord();
				break;

			//start/stop realtime sound
			case R.id.player_audio_button:
				toggleSound();
				break;
			//slow forward
			case R.id.player_slow_button:
				slowForward();
				break;
			//fast forward
			case R.id.player_fast_button:
				fastForward();
				break;
		}
	}

	/**
	 * 开始、停止播放
	 */
	private void togglePlay(){
		//reset play /pause button to unusable, until the play or pause operate complete
		playPauseButton.setEnabled(false);

		//show loading progress
		loadingBar.setVisibility(View.VISIBLE);

		//play
		if (playState == STATE_STOPPED){
			startPlayThread();
		}

		//pause
		else if (playState == STATE_PLAYING){
			// Pause branch. On success the handler moves to paused; on failure it stays playing.
			if (pausePlayer()){
				sendMessage(MSG_PAUSE_STARTED);
			}else {
				sendMessage(MSG_PLAY_STARTED);
			}
		}

		//resume
		else if (playState == STATE_PAUSED){
			// Resume branch. On success the handler moves to playing; on failure it stays paused.
			if (resumePlayer()){
				sendMessage(MSG_RESUMED);
			}else {
				sendMessage(MSG_RESUME_FAILED);
			}
		}
	}

	/**
	 * The new thread waits for any stop thread to finish, so a start never overlaps a stop.
	 */
	private void startPlayThread(){
		startThread = new Thread(new Runnable() {
			public void run() {
				try {
					//wait stop thread exit
					if (stopThread != null)
						stopThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (!startPlayer()){
					sendMessage(MSG_STOP);
				}
			}
		}, "Start Playing Thread");

		if (startThread != null)
			startThread.start();
	}

	/**
	 * Returns true without rebuilding when the current player reports open status 1. Any caught
	 * exception returns false, and the caller then sends MSG_STOP.
	 */
	private boolean startPlayer(){
		boolean started = true;

		if ((player == null) || (player != null && player.getOpenStatus() != 1)){
			try {
				uri = Uri.parse(cameraInfo);
				player = PlayerFactory.create(uri);

				player.setMessageCallback(VodPlayerActivity.this);

				player.start(surfaceView);
			} catch (MediaPlayerException e) {
				e.printStackTrace();
				started = false;
			} catch (PlayerException e) {
				e.printStackTrace();
				started = false;
			} catch (PNetSDKException e) {
				e.printStackTrace();
				started = false;
			} catch (DNetSDKException e) {
				e.printStackTrace();
				started = false;
			}

			Logger.log(tag, "startPlayer...");
		}

		return started;
	}

	/**
	 * 停止播放：调用stopPlayThread方法
	 */
	private void stopPlayThread(){
		// Waits for any start thread first, so the player being stopped is the one it created.
		stopThread = new Thread(new Runnable() {
			public void run() {
				//wait for start thread exit
				try {
					if (startThread != null)
						startThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				stopPlayer();
				sendMessage(MSG_STOP_DONE);
			}
		}, "StopPlayThread");

		if (stopThread != null)
			stopThread.start();
	}

	//stop player
	private boolean stopPlayer(){
		// Audio and recording are stopped before player.stop(), and player is then nulled. Returns
		// false when there was no player.
		boolean stopped = false;
		if (player != null){
			if (soundOn){
				player.stopAudio();
				soundOn = false;
			}

			if (recording){
				stopRecord();
			}

			player.stop();
			player = null;

			Logger.log(tag, "stopPlayer...");
			stopped = true;
		}
		return stopped;
	}

	/**
	 * 停止后继续播放
	 * @return
	 */
	private boolean resumePlayer(){
		boolean resumed = false;
		try {
			if (player != null){
				player.resume();
				resumed = true;
			}
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}

		return resumed;
	}

	/**
	 * 暂停播放
	 * @return
	 */
	private boolean pausePlayer(){
		boolean paused = false;
		try {
			if (player != null){
				player.pause();
				paused = true;
			}
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
		return paused;
	}

	/**
	 * 拍照
	 */
	private void takeSnapshot(){
		//the stop thread may clear the player field meanwhile
		BasePlayer snapshotPlayer = player;
		//while player is not null
		if (snapshotPlayer != null){
			try {
				//get new snapshot id
				snapshotId = random.nextInt();

				//capture picture
				snapshotPlayer.capturePicture(PictureStorage.getSnapshotDir().getAbsolutePath(),
						"mlh" + snapshotId + ".jpg");

				//play sound
				SoundPlayer.playSound(this, R.raw.capture_sound);
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * stop/start record
	 */
	private void toggleRecord(){
		if (recording){  //already started
			stopRecord();
		}else {  //not started yet
			startRecord();
		}
	}

	/**
	 * 开始录像
	 */
	private void startRecord(){
		if (player != null){
			//get new record id
			recordId = random.nextInt();

			try {
				player.startRecord(PictureStorage.getRecordDir().getAbsolutePath(), "mlhRecord" + recordId + ".mp4");
				recording = true;
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 停止录像
	 */
	private void stopRecord(){
		if (player != null){
			player.stopRecord();
		}
		recording = false;
	}

	/**
	 * 播放实时声音
	 */
	private void toggleSound(){
		if (soundOn){
			stopSound();
		}else {
			startSound();
		}
	}

	/**
	 * 开始实时播放
	 */
	private void startSound(){
		if (player != null){
			try {
				player.startAudio();

				//set realtime sound button's state
				soundButton.setOffState();

				soundOn = true;

			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 停止实时播放
	 */
	private void stopSound(){
		if (player != null){
			player.stopAudio();
			soundButton.setOnState();
			soundOn = false;
		}
	}

	/**
	 * 选择视频
	 */
	private void selectCamera(){
		Intent intent = new Intent(this, CameraListActivity.class);
		intent.putExtra("ActivityName", 1);
		// The camera button stays hidden until MSG_STOP or MSG_STOP_DONE shows it again.
		startActivityForResult(intent, REQUEST_CAMERA_LIST);

		//hide the camera button
		cameraButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 快播
	 */
	private void fastForward(){
		if (player != null){
			try {
				player.fastForward();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (PNetSDKException e) {
				e.printStackTrace();
			} catch (DNetSDKException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 慢放
	 */
	private void slowForward(){
		if (player != null){
			try {
				player.slowForward();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (PNetSDKException e) {
				e.printStackTrace();
			} catch (DNetSDKException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (holder != null){
			//check whether is pending start, if is, start play again
			if (pendingStart){
				// Starts a selection made in onActivityResult now that the surface exists, and
				// clears the flag so it runs once.
				startPlayThread();
				pendingStart = false;

			}
			//else, show the video
			else {
				if (player != null){
					try {
						// Reattaches an existing player to the new surface after surfaceDestroyed
						// hid the video.
						player.setDisplay(holder);
					} catch (PlayerException e) {
						e.printStackTrace();
					} catch (MediaPlayerException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (player != null){
			player.hideVideo();
		}
	}

	private void sendMessage(int code){
		Message msg = new Message();
		msg.what = code;

		if (null != handler){
			handler.sendMessage(msg);
		}
	}

	//send handle a message including data
	private void sendMessageWithData(int what, Bundle data)
	{
		if (null != data){
			Message msg = new Message();
			msg.what = what;
			msg.setData(data);

			if (null != handler){
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Case 1 is the value onMessage forwards when the player reports it has started. Every
		// MSG_ constant is 2 or more, so there is no clash.
		switch (msg.what){

			//play start completed
			case 1:
				//set button state to pause
				playPauseButton.setOffState();
				playState = STATE_PLAYING; //reset play state to playing
				cameraButton.setVisibility(View.INVISIBLE);
				loadingBar.setVisibility(View.INVISIBLE);
				pendingStart = false;

				//after start or pause button is click, the button is set to unusable, until complete the start/pause operate
				//now that the operate is complete, set the button to be usable again
				playPauseButton.setEnabled(true);

				//update progress bar
				progressTimer = new DelayedTask();
				// The first tick comes after 1000 ms; ProgressRunnable then reschedules itself.
				progressTimer.schedule(new ProgressRunnable(), 1000);

				//set seek bar touchable
				setSeekBarTouchBlocked(false);
				break;

			//failed to start, show the camera button
			case MSG_STOP:
				playPauseButton.setOnState();
				playState = STATE_STOPPED; //reset play state to stopped
				loadingBar.setVisibility(View.INVISIBLE);
				cameraButton.setVisibility(View.VISIBLE);
				pendingStart = false;

				//after start or pause button is click, the button is set to unusable, until complete the start/pause operate
				//now that the operate is complete, set the button to be usable again
				playPauseButton.setEnabled(true);

				//set seek bar touchable
				setSeekBarTouchBlocked(false);
				break;

			//complete stop thread
			case MSG_STOP_DONE:
				playPauseButton.setOnState();
				playState = STATE_STOPPED; //reset play state to stopped
				cameraButton.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.INVISIBLE);
				soundButton.setOnState();

				//after start or pause button is click, the button is set to unusable, until complete the start/pause operate
				//now that the operate is complete, set the button to be usable again
				playPauseButton.setEnabled(true);

				//reset seek bar
				currentTimeText.setText("00:00:00");
				seekBar.setProgress(0);
				// The offset is cleared along with the bar, so the next playback counts from 0.
				seekOffset = 0;

				if (progressTimer != null){
					progressTimer.cancel();
					progressTimer = null;
				}
				break;

			//still or again playing
			case MSG_PLAY_STARTED:
			// Both end in the playing state.
			case MSG_RESUMED:
				playPauseButton.setOffState();
				playState = STATE_PLAYING;
				loadingBar.setVisibility(View.INVISIBLE);
				//after start or pause button is click, the button is set to unusable, until complete the start/pause operate
				//now that the operate is complete, set the button to be usable again
				playPauseButton.setEnabled(true);

				//set seek bar touchable
				setSeekBarTouchBlocked(false);
				break;

			//paused or still paused
			case MSG_PAUSE_STARTED:
			case MSG_RESUME_FAILED:
				playPauseButton.setOnState();
				playState = STATE_PAUSED;
				loadingBar.setVisibility(View.INVISIBLE);

				//after start or pause button is click, the button is set to unusable, until complete the start/pause operate
				//now that the operate is complete, set the button to be usable again
				playPauseButton.setEnabled(true);

				//set seek bar touchable
				setSeekBarTouchBlocked(false);
				break;

			case MSG_PROGRESS:
				Bundle data = msg.getData();
				if (data != null){
					int playbackPos = data.getInt("PlaybackPos");

					// playbackPos is in seconds, the same unit as the seek bar.
					seekBar.setProgress(playbackPos);

					currentTimeText.setText(formatTime(playbackPos));
				}
				break;

			case MSG_STOP_REQUEST:
				// Sent after the player reports playback ended. It stops on a worker thread and
				// ends the progress ticks.
				stopPlayThread();
				if (progressTimer != null){
					progressTimer.cancel();
					progressTimer = null;
				}
				break;
		}
		return false;
	}

	/**
	 * Seconds to "hh:mm:ss", e.g. 3725 gives "01:02:05". Hours are not wrapped at 24.
	 */
	private String formatTime(int seconds){
		int second = (seconds % 60);
		int minute = (seconds / 60) % (60);
		int hour = (seconds / 3600);

		return String.format("%02d:%02d:%02d", hour, minute, second);
	}

	/**
	 * Runs on DelayedTask's handler, which schedule creates on the UI thread here.
	 */
	private class ProgressRunnable implements Runnable{
		@Override
		public void run() {
			try {
				if (player != null){
					long time  = player.getPlayedTime();
					Bundle bundle = new Bundle();

					// Player-reported time plus the offset of the last user seek.
					bundle.putInt("PlaybackPos",(int)time+seekOffset);
					sendMessageWithData(MSG_PROGRESS,bundle);
				}

				// Keeps ticking at the stored delay until cancel stops it.
				if (progressTimer != null){
					progressTimer.reschedule();
				}
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			} catch (PlayerException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Player callback; work is passed through the handler rather than done here.
	 */
	@Override
	public void onMessage(int what, int arg0, int arg1) {

		switch (what){
			//player reports play started
			case 1:
				sendMessage(1);
				break;

			//player reports playback ended, stop playing
			case 101:
				sendMessage(MSG_STOP_REQUEST);

				// Cancelled but not nulled here; MSG_STOP_REQUEST nulls it on the UI thread.
				if (progressTimer != null){
					progressTimer.cancel();
				}

				break;
		}
	}
}
