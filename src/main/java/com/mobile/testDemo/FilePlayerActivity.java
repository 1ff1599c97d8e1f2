/*
 * Plays one fixed local video file in a full-screen activity, with play, pause, resume, stop,
 * sound toggle, speed change, snapshot and a draggable seek bar. onCreate creates the player from
 * a file URI and then binds the views, and surfaceCreated hands the surface holder to the player.
 * startPlayback reads the duration, uses it as the seek bar maximum and starts a timer that polls
 * the played time about once per second. The timer posts what=0 messages, and completion reports
 * from onMessage become what=1 messages, both handled by PlayerHandler. The click handlers and
 * surface callbacks share playState, soundOn, duration and the timer fields.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.player.BasePlayer;
import com.mobile.player.MessageCallback;
import com.mobile.player.PlayerFactory;

import galrafen.com.blastbigdata.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * @文件名： FilePlayerActivity.java
 * @简要说明：文件播放器示例Activity
 * 
 */
public class FilePlayerActivity extends Activity implements
		SurfaceHolder.Callback, OnClickListener, OnSeekBarChangeListener,MessageCallback {

	private final String TAG = "FilePlayerActivity";
	private final String ZERO_TIME = "00:00:00";// 播放时间的默认显示格式
	/**
	 * Play state codes, compared against the values returned by player.getOpenStatus() as well as
	 * stored in playState.
	 */
	private final int STATE_PLAYING = 1;
	private final int STATE_STOPPED = 0;
	/**
	 * STATE_IDLE and STATE_ACTIVE reuse the values of STATE_STOPPED and STATE_PLAYING, so any
	 * comparison with them matches the same codes.
	 */
	private final int STATE_IDLE = 0;
	private final int STATE_ACTIVE = 1;
	private final int STATE_PAUSED = 2;
	/** 进度条更新间隔时长（单位：毫秒） */
	private final int PROGRESS_INTERVAL_MS = 1000;
	/** 拖动进度条延迟时长（单位：毫秒） */
	private final int SEEK_DELAY_MS = 500;
	/** 播放器当前状态 */
	private int playState = STATE_STOPPED;
	/** 文件播放总时长（只读） */
	private long duration = 0;
	/** 屏幕分辨率密度 */
	private float density = 0;
	/** 屏幕宽度（单位：像素） */
	private int screenWidth = 0;
	/** 屏幕高度（单位：像素） */
	private int screenHeight = 0;
	/** SurfaceView窗口*/
	private SurfaceView surfaceView = null;
	private ImageButton playButton = null, soundButton = null,
			captureButton = null;
	private ImageButton fastButton = null, slowButton = null,
			stopButton = null;
	private ImageButton pauseButton = null; // 暂停按钮
	private TextView durationText = null;
	private TextView currentTimeText = null;
	private RelativeLayout videoContainer = null;
	private RelativeLayout controlBar = null;
	private SeekBar seekBar = null;
	/**
	 * Created as a field during construction, so it binds to the looper of the thread that builds
	 * the activity, which on Android is the main thread; timer and player callbacks reach the
	 * views through it.
	 */
	private Handler handler = new PlayerHandler(); // handler对象
	/** Toast实例（用来显示抓图提示） */
	private Toast toast = null;
	/** 播放进度更新定时器 */
	private static Timer progressTimer = null;
	/**
	 * Replaced on every startProgressTimer call; a cancelled TimerTask cannot be scheduled again.
	 */
	private TimerTask progressTask = null;
	/** 播放器实例 */
	private BasePlayer player = null;
	/** 声音状态：为true时表示已开启声音 */
	private boolean soundOn = false;
	/** 是否在控制台打印日志 */
	private boolean logEnabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// openVideo runs before bindViews, so the player already exists by the time the surface
		// callback is registered; surfaceCreated returns early when player is null.
		this.setContentView(R.layout.file_player_activity);
		// 设置全屏
		setFullScreen();
		// 读取屏幕参数
		readScreenMetrics();
		// 打开视频
		openVideo();
		// 绑定布局文件中的所有控件
		bindViews();
	}

	/** 当用户按下（手机的）返回按钮，就退出播放界面。 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Stops the player, resets the controls and finishes the activity.
			exitPlayback();
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.file_play_button: // 点击播放按钮，就开始播放、暂停或继续播放
			togglePlayback();
			break;
		case R.id.file_pause_button: // 点击暂停按钮，就暂停播放。
			pausePlayback();
			break;
		case R.id.file_stop_button: // 点击停止按钮，就停止播放。
			stopPlayback();
			break;
		case R.id.file_sound_button: // 点击静音按钮，就静音或者取消静音
			toggleSound();
			break;
		case R.id.file_capture_button: // 点击抓拍按钮，就抓拍一张照片，并保存到相应的目录。
			captureSnapshot();
			break;
		case R.id.file_fast_button: // 调整播放速度
			fastForward();
			break;
		case R.id.file_slow_button: // 调整播放速度
			slowForward();
			break;
		default:
			break;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (null == holder) {
			if (logEnabled)
				Log.e(TAG, "surfaceCreated fail, holder is null !");
			return;
		}
		if (null == player) {
			if (logEnabled)
				Log.e(TAG, "surfaceCreated fail, mMediaPlayer is null !");
			return;
		}

		// Paused playback is resumed as soon as a new surface exists, pairing with
		// surfaceDestroyed, which pauses it.
		if (STATE_PAUSED == playState) {
			resumePlayback();
		}

		try {
			// The player must be given the new holder each time the surface is recreated, or video
			// has nowhere to draw.
			player.setDisplay(holder);
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	/*
	 * 在surface的大小发生改变时激发
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/*
	 * 销毁时激发：暂停播放并隐藏视频
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (null != player) {
			if (STATE_PLAYING == playState) {
				this.pausePlayback();
			}
			// Pausing first leaves playState at STATE_PAUSED, which is what surfaceCreated checks
			// to resume.
			player.hideVideo();
		}
	}

	/**
	 * 设置全屏
	 * 
	 * @return void
	 */
	private void setFullScreen() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}

	/**
	 * 读取屏幕宽、高 （屏幕宽：手机竖屏的话，就是短边；手机横屏的话，就是长边。屏幕高：与之相反）
	 * 
	 * @return void
	 */
	private void readScreenMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Stored but only the pixel sizes are used below.
		density = metrics.density;// 屏幕密度（0.75 / 1.0 / 1.5）
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		System.out.println(screenWidth);
		System.out.println(screenHeight);
		System.out.println(density);

	}

	private void openVideo() {
		// 打开多媒体文件
		Uri uri = Uri
				.parse("file:///mnt/sdcard/player/20121029/no_voice_one.mp4");
		try {
			// If creation throws, player stays null, and surfaceCreated, togglePlayback and
			// stopPlayback then return without acting.
			player = PlayerFactory.create(uri);
			Log.e(TAG, "mMediaPlayer is " + player);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	private void bindViews() {
		surfaceView = (SurfaceView) findViewById(R.id.player_surface);
		surfaceView.getHolder().addCallback(this);

		playButton = (ImageButton) findViewById(R.id.file_play_button);
		pauseButton = (ImageButton) findViewById(R.id.file_pause_button);
		// Play and pause share a spot; only one of the two is visible at a time, starting with
		// play.
		pauseButton.setVisibility(View.INVISIBLE);

		pauseButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		soundButton = (ImageButton) findViewById(R.id.file_sound_button);
		soundButton.setOnClickListener(this);
		captureButton = (ImageButton) findViewById(R.id.file_capture_button);
		captureButton.setOnClickListener(this);
		fastButton = (ImageButton) findViewById(R.id.file_fast_button);
		fastButton.setOnClickListener(this);
		slowButton = (ImageButton) findViewById(R.id.file_slow_button);
		slowButton.setOnClickListener(this);
		stopButton = (ImageButton) findViewById(R.id.file_stop_button);
		stopButton.setOnClickListener(this);
		durationText = (TextView) findViewById(R.id.file_duration_text);
		currentTimeText = (TextView) findViewById(R.id.file_current_time);
		seekBar = (SeekBar) findViewById(R.id.player_seek_bar);
		seekBar.setOnSeekBarChangeListener(this);
		videoContainer = (RelativeLayout) findViewById(R.id.file_video_container);
		controlBar = (RelativeLayout) findViewById(R.id.file_control_bar);

		// 布局调整
		videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,(screenWidth*3/4)));
		controlBar.setGravity(Gravity.CENTER);

		// 将播放时间指示恢复成默认值
		durationText.setText(ZERO_TIME);
		currentTimeText.setText(ZERO_TIME);
	}

	/** 退出播放 */
	private void exitPlayback() {
		// 如果用户还没点击“停止”按钮，那么在退出界面的时候（或者按后退键时）自动“停止”播放。
		if (null != player) {
			player.stop();
		}
		resetControls();
		finish();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	/** 取消进度条更新定时器 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops periodic updates so the timer doesn't move the thumb while the user drags it.
		cancelProgressTimer();
	}

	/** 调整播放位置 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Float division keeps the fraction from truncating to 0; since the maximum equals
		// duration, progress 30 of max 120 with duration 120 gives 30. If the maximum is 0 the
		// quotient is NaN and the cast yields 0.
		long progress = (long) ((float) this.seekBar.getProgress()
				/ this.seekBar.getMax() * duration);

		if (null != player && null != seekBar) {
			if (STATE_PAUSED == player.getOpenStatus()) {
				resumePlayback();
			}
			try {
				// The position is multiplied by 1000 before seeking, so the player expects a unit
				// one thousand times finer than duration.
				player.seekTo(progress * 1000, null);
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (PNetSDKException e) {
				e.printStackTrace();
			} catch (DNetSDKException e) {
				e.printStackTrace();
			}

			// 延时0.5秒后再启动进度更新定时器
			SystemClock.sleep(SEEK_DELAY_MS);
			cancelProgressTimer();
			startProgressTimer();
		}
	}

	/** 切换播放状态 */
	private void togglePlayback() {

		if (null != player) {
			// The choice follows the player's own status, not the local field, which is
			// overwritten with it here.
			playState = player.getOpenStatus();
			switch (playState) // 获取播放器当前状态：如果正在播放，就暂停；如果暂停了，就继续播放；如果还没开始，就开始播放。
			{
			case STATE_PLAYING:
				pausePlayback();
				break;
			case STATE_STOPPED:
				startPlayback();
				break;
			case STATE_PAUSED:
				resumePlayback();
				break;
			default:
				break;
			}
		}

	}

	/** 开始播放  */
	private void startPlayback() {
		if (null != surfaceView) {
			try {
				// Any failure to start returns at once, leaving buttons, duration and the timer
				// unchanged.
				player.start(surfaceView);
			} catch (MediaPlayerException e) {
				e.printStackTrace();
				return;
			} catch (PlayerException e) {
				e.printStackTrace();
				return;
			} catch (PNetSDKException e) {
				e.printStackTrace();
				return;
			} catch (DNetSDKException e) {
				e.printStackTrace();
				return;
			}

			playButton.setVisibility(View.INVISIBLE);
			pauseButton.setVisibility(View.VISIBLE);

			try {
				player.setMessageCallback(this);

				// Duration is read after start, and it also becomes the seek bar maximum. This
				// keeps played time, seek bar progress and the duration text in one unit.
				duration = player.getDuration();
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}

			// formatTime treats its argument as whole seconds, so the text matches the duration
			// only in that unit.
			String val = formatTime((int) duration);
			durationText.setText(val);
			seekBar.setMax((int) duration);

			startProgressTimer();// 开始并启动进度更新定时器
			playState = STATE_PLAYING;
		}
	}

	/** 暂停播放  */
	private void pausePlayback() {
		// Whatever pause throws, the timer is still cancelled and the UI and playState switch to
		// paused.
		try {
			player.pause();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}

		cancelProgressTimer();
		playButton.setBackgroundResource(R.drawable.abc_ic_menu_copy_mtrl_am_alpha);
		playButton.setVisibility(View.VISIBLE);
		pauseButton.setVisibility(View.INVISIBLE);
		playState = STATE_PAUSED;
	}

	/** 继续播放 */
	private void resumePlayback() {
		try {
			// Failures are only logged; the timer restarts and the UI shows playing regardless.
			player.resume();
		} catch (PlayerException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}

		startProgressTimer();// 启动进度更新定时器
		playButton.setVisibility(View.INVISIBLE);
		pauseButton.setVisibility(View.VISIBLE);
		playState = STATE_PLAYING;
	}

	/** 点击静音按钮，就静音或者取消静音 */
	private void toggleSound() {
		if (null != player && STATE_PLAYING == player.getOpenStatus()) {
			// When soundOn is true, stopAudio is called and the flag becomes false. Nothing happens
			// unless the open status is STATE_PLAYING.
			if (soundOn) {
				player.stopAudio();
				soundButton
						.setBackgroundResource(R.drawable.abc_ab_share_pack_mtrl_alpha);
				soundOn = false;
			} else {
				try {
					player.startAudio();
				} catch (PlayerException e) {
					e.printStackTrace();
				} catch (MediaPlayerException e) {
					e.printStackTrace();
				}

				soundButton.setBackgroundResource(R.drawable.abc_action_bar_item_background_material);
				soundOn = true;
			}
		}
	}

	/*
	 * 抓拍照片，并保存到相应的目录
	 */
	private void captureSnapshot() {
		String fileName = generatePictureName();
		if (null != fileName) {
			try {
				// The sound and the success toast follow inside the try, so they appear only when
				// capturePicture returns without throwing.
				player.capturePicture(
						PictureStorage.getStorageDir().getAbsolutePath(),
						fileName);
				SoundPlayer.playSound(FilePlayerActivity.this,
						R.raw.capture_sound);
				showToast(R.string.capture_success);
			} catch (PlayerException e) {
				e.printStackTrace();
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			}
		}
	}

	/** 点击停止按钮，就停止播放。 */
	private void stopPlayback() {
		if (null == player) {
			if (logEnabled)
				Log.e(TAG, "handleStop() fail, mMediaPlayer is null !");
			return;
		}

		// 先取消“播放进度更新”定时器
		this.cancelProgressTimer();
		// 停止播放
		player.stop();
		playState = STATE_STOPPED;
		// Reset to match resetControls, which restores the muted sound icon.
		soundOn = false;

		this.resetControls();
	}

	/** 调整播放速度。 */
	private void fastForward() {

		// Speed changes are applied only while the player reports STATE_PLAYING; in any other
		// state the click does nothing.
		if (player.getOpenStatus() == STATE_PLAYING) {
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

	/** 调整播放速度。 */
	private void slowForward() {

		if (player.getOpenStatus() == STATE_PLAYING) {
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

	/**
	 * 更新播放进度 (支持拖动的进度条)
	 */
	private void updateProgress(Message msg) {
		// arg1 is the played time from sendProgress, truncated to int; it drives both the text and
		// the thumb, in the same unit as the seek bar maximum.
		String val = formatTime(msg.arg1);
		currentTimeText.setText(val);
		seekBar.setProgress(msg.arg1);
	}

	/** 播放完成，就停止播放。 */
	private void onPlaybackCompleted() {
		// Completion is handled exactly like the stop button: timer cancelled, player stopped,
		// controls reset.
		this.stopPlayback();
	}

	/**
	 * 复位控件
	 */
	private void resetControls() {
		seekBar.setProgress(0);
		currentTimeText.setText(ZERO_TIME);
		durationText.setText(ZERO_TIME);
		soundButton.setBackgroundResource(R.drawable.abc_ab_share_pack_mtrl_alpha);
		playButton.setBackgroundResource(R.drawable.abc_ic_menu_cut_mtrl_alpha);
		playButton.setVisibility(ImageButton.VISIBLE);
		pauseButton.setVisibility(ImageButton.INVISIBLE);

	}

	/** 取消进度条更新定时器 */
	private void cancelProgressTimer() {
		if (progressTimer != null) {
			// A cancelled Timer cannot schedule again, so the field is cleared and
			// startProgressTimer builds a fresh one.
			progressTimer.cancel();
			progressTimer = null;
		}
		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
	}

	/**
	 * 启动进度更新定时器（对进度条进行实时更新）
	 */
	private void startProgressTimer() {
		// Daemon timer thread, so it does not keep the process alive; progressTimer is static and
		// therefore shared by every instance of the activity.
		progressTimer = new Timer(true);
		progressTask = new TimerTask() {
			@Override
			public void run() {
				if (player != null) {
					// Stays 0 when reading the played time throws, so a failed poll shows
					// 00:00:00.
					long playedTime = 0;
					try {
						playedTime = player.getPlayedTime();
					} catch (MediaPlayerException e) {
						e.printStackTrace();
					} catch (PlayerException e) {
						e.printStackTrace();
					}

					sendProgress(0, playedTime);
				}
			}
		};

		if (progressTask == null) {
			if (logEnabled)
				Log.e(TAG, "mTimerTask is " + progressTask);
			return;
		}
		// First run immediately, then every PROGRESS_INTERVAL_MS milliseconds measured from the
		// end of the previous run.
		progressTimer.schedule(progressTask, 0, PROGRESS_INTERVAL_MS);
	}
	
	/**
	 * 时间转换：把获取的当前时间转换成00:00:00格式
	 */
	private String formatTime(int time) {
		int totalSeconds = time;
		int temp = 0;
		int second = 0, minute = 0, hour = 0;
		// hour:时
		hour = totalSeconds / 3600;
		temp = totalSeconds - hour * 3600;
		// minute:分
		minute = temp / 60;
		// second:秒
		second = (totalSeconds - hour * 3600 - minute * 60) % 60;
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}

	/** 设置抓拍图片名（格式：年月日，时分秒，jpg） */
	private String generatePictureName() {
		// 命名规则：年月日时分秒毫秒+固定后缀
		String fileName = null;

		Calendar calendar = Calendar.getInstance();
		if (null == calendar) {
			Log.e(TAG, "getPictureName, calendar is null");
			return fileName;
		}

		// Seventeen digits: four for the year, two each for month, day, hour, minute and second,
		// three for milliseconds, then a fixed suffix; Calendar.MONTH is zero-based, hence the +1.
		fileName = String.format("%04d%02d%02d%02d%02d%02d%03d",
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE),
				calendar.get(Calendar.SECOND), 
				calendar.get(Calendar.MILLISECOND)) + "sampleuser.jpg";

		return fileName;
	}

	/** 显示用户操作提示（抓拍成功等提示信息） */
	private void showToast(int resId) {
		// One Toast is kept and reused, so repeated captures replace its text instead of queuing
		// new toasts.
		if (null == toast) {
			toast = Toast.makeText(this, this.getString(resId),
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(resId);
		}
		toast.show();
	}

	/** 通过Handler发送消息 */
	private void sendProgress(int arg1, long progress) {
		Message msg = new Message();
		// what selects the handler case (0 for progress, 1 for completion); the long value is cast
		// to int and can wrap if it exceeds the int range.
		msg.what = arg1;
		msg.arg1 = (int) progress;
		if(handler!=null)
		{
			handler.sendMessage(msg);
		}
	}

	/**
	 * 用来处理播放流程中的进度
	 */
	class PlayerHandler extends Handler {
		public PlayerHandler() {
			super();
		}

		@Override
		public void handleMessage(Message msg) {
			// Case 0 updates the time text and seek bar; case 1 stops playback and resets the
			// controls.
			switch (msg.what) {
			case 0: {
				updateProgress(msg);
				break;
			}
			case 1: {
				onPlaybackCompleted();
				break;
			}
			default:
				break;
			}
		}
	}

	@Override
	public void onMessage(int messageId, int firstParam, int secondParam) {
		switch (messageId) {
		// 返回播放完毕
		case 1:
			// Playback-finished reports are routed through the handler, so stopPlayback and the
			// view updates run on the handler's thread rather than the caller's.
			sendProgress(1, 0);
			break;
		default:
			break;
		}
	}

}
