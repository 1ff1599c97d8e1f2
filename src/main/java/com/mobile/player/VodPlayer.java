/*
 * Plays recorded footage on top of the live pipeline. The engine is told to start playback instead
 * of real-time play, a BufferMonitor thread throttles the download against the decoder's remaining
 * source buffer, and a once-per-second timer watches for the end of playback. A paused state joins
 * the start and stop states, and pause, resume, speed changes, played time and seeking are
 * supported. start and seekTo each start the timer, while stop halts the monitor, tears down
 * through the base class and then cancels the timer.
 */
package com.mobile.player;

import android.net.Uri;
import android.view.SurfaceView;

import com.mobile.log.Logger;
import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 通过包装Player2来获取点播线流，并播放
 * */
class VodPlayer extends LivePlayer {

	private final int normalSpeed = 0;
	private final int minSpeed = -3;
	private final int maxSpeed = 3;
	private final int completeProgress = 100;
	private final int progressPeriodMs = 1000;

	protected final int STATE_PAUSED = 2;

	private Uri vodUri = null;
	private int bufferPercent = 0;
	private Timer progressTimer = null;
	/**
	 * A speed step between minSpeed and maxSpeed, starting at 0; each accepted fast or slow call
	 * moves it by one.
	 */
	private int speed = normalSpeed;
	protected volatile boolean isRunning = true;

	// 1: 暂停下载 2: 正在下载
	private int downloadState = 2;
	private volatile BufferMonitor bufferMonitor;
	private int bufferSizeBytes = 5 * 1024 * 1024;
	VodPlayer(Uri uri) throws MediaPlayerException {
		super(uri);
		vodUri = uri;
	}

	@Override
	public synchronized void start(SurfaceView surface_view)
			throws DNetSDKException, MediaPlayerException, PNetSDKException {
		super.start(surface_view);
		startProgressTimer();
	}

	@Override
	public synchronized void stop() {
		// The monitor is stopped before teardown so that it stops sending pause and resume calls
		// to the engine; super.stop's releaseEngine stops it a second time.
		stopBufferThread();
		super.stop();
		stopProgressTimer();
	}

	@Override
	protected void startLive() throws MediaPlayerException, PNetSDKException {
		if (null == vodUri) {
			throw new MediaPlayerException("startNetSDK() Uri is null!", 6);
		}
		player.setDisplayBuf(port, bufferSizeBytes);
		checkEngine();
				Logger.info("VodPlayer",
				"startNetSDK(), mUri:" + vodUri.toString());
		startBufferThread();
		engine.startPlayback(vodUri);
	}

	private void startBufferThread() {
		isRunning = true;
		if (null == bufferMonitor) {
			bufferMonitor = new BufferMonitor();
			bufferMonitor.start();
		}
	}

	private class BufferMonitor extends Thread {

		@Override
		public void run() {
			// Exits when isRunning clears or when stopBufferThread replaces the reference;
			// interrupt only cuts short the 500 ms sleep.
			while (isRunning && bufferMonitor == this) {

				int leftBufferBytes = player.getSourceBufferRemain(port);
				Logger.debug("VodPlayer", "leftBufferBytes::" + leftBufferBytes);
				// Hysteresis: at or below 1 MB remaining, a paused download resumes, and at or
				// above 2 MB a running one pauses. For example, 1.5 MB changes nothing.
				if (leftBufferBytes <= 1024 * 1024
						&& downloadState == 1) {
					resumeEngine();
				}

				if (leftBufferBytes >= 2 * 1024 * 1024
						&& downloadState == 2) {
					pauseEngine();
				}

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * downloadState changes only when the engine call returns, so a failed pause is retried on the
	 * next poll.
	 */
	protected void pauseEngine() {
		try {
			if (null != engine) {
				engine.pause();
				Logger.debug("VodPlayer",
						"----------------------pause-----------------");
				downloadState = 1;
			}
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		}
	}

	protected void resumeEngine() {
		try {
			if (null != engine) {
				engine.resume();
				Logger.debug("VodPlayer", "---------------------resume");
				downloadState = 2;
			}
		} catch (DNetSDKException e) {
			e.printStackTrace();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops playback but keeps the engine reference, unlike the base class, so this player can be
	 * started again.
	 */
	@Override
	protected void releaseEngine() {
		stopBufferThread();
		try {
			checkEngine();
			engine.stopPlayback();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stopBufferThread() {
		isRunning = false;
		if (bufferMonitor != null) {
			bufferMonitor.interrupt();
			bufferMonitor = null;
		}
	}

	@Override
	public void pause() throws MediaPlayerException, PlayerException {
		if (!isStarted()) {
			Logger.debug(this.getClass().getSimpleName(),
					"pause() Isnot on Start State!");
			return;
		}

		checkPlayer();
		checkEngine();
		// pause(port, 1) pauses the decoder; resume passes 0.
		if (!player.pause(port, 1)) {
			throw new PlayerException("VodPlayer pause failed!",
					player.getLastError(port));
		}
		state = STATE_PAUSED;
	}

	@Override
	public void resume() throws MediaPlayerException, PlayerException {
		if (!isPaused()) {
			return;
		}

		checkPlayer();
		checkEngine();

		if (!player.pause(port, 0)) {
			throw new PlayerException("VodPlayer resume failed!",
					player.getLastError(port));
		}
		state = STATE_START;
	}

	protected boolean isPaused() {
		return state == STATE_PAUSED;
	}

	@Override
	protected void checkOpened() throws MediaPlayerException {
		// Being paused counts as not open, so capture, recording, audio and speed changes fail
		// with code 14 while paused.
		if (state == STATE_PAUSED || opened == false) {
			throw new MediaPlayerException("MediaPlayer is not on Play.", 14);
		}
	}

	@Override
	public void fastForward() throws MediaPlayerException, PNetSDKException {
		checkOpened();
		checkPlayer();
		checkEngine();

		// A change past the limit is clamped and sends nothing: at 3, fastForward moves speed to
		// 4, resets it to 3 and calls neither the engine nor the decoder. slowForward clamps the
		// same way at -3.
		speed++;
		if (speed > maxSpeed) {
			speed = maxSpeed;
		} else {
			engine.fastForward();
			player.fast(port);
		}
	}

	@Override
	public void slowForward() throws MediaPlayerException, PNetSDKException {
		checkOpened();
		checkPlayer();
		checkEngine();
		speed--;
		if (speed < minSpeed) {
			speed = minSpeed;
		} else {
			engine.slowForward();
			player.slow(port);
		}
	}

	@Override
	public synchronized long getPlayedTime() throws MediaPlayerException {
		checkPlayer();
		return player.getPlayedTime(port);
	}

	@Override
	public synchronized void seekTo(long i_offset, Uri uri)
			throws MediaPlayerException, PNetSDKException {
		Logger.info("VodPlayer",
				"setPlayedTime(), mUri:" + vodUri.toString());
		vodUri = uri;
		if (i_offset < 0) {
			throw new MediaPlayerException("setPlayedTime() failed and time is null!");
		}
		// Recording and audio are stopped while opened is still true, since both require it.
		// opened is then cleared, so getOpenStatus reports 0 until the first frame at the new
		// position.
		stopProgressTimer();
		stopRecord();
		stopAudio();
		opened = false;
		checkEngine();
		// The data callback is removed while the decoder port closes and restored before playback
		// moves to the offset; the next stream header then opens a new port.
		engine.setDataAndMessageCallback(null);
		closePlayer();
		engine.setDataAndMessageCallback(this);
		engine.playbackAtOffset(i_offset, uri);
		startProgressTimer();
		markStarted();
	}

	@Override
	protected boolean openStreamHeader(byte[] buffer, int length) {
		boolean status = false;
		if (invalidPort != port) {
			closePlayer();
		}
		final boolean success = openPlayer(buffer, length, 1);
		if (success) {
			firstFrameShown = false;
			status = success;
		}
		return status;
	}

	@Override
	protected void processStreamData(byte[] buffer, int length) {
		if (null == buffer || 0 == length) {
			Logger.debug(getClass().getSimpleName(),
					"processStreamData() Stream data error");
			return;
		}
		// Unlike the live version, there is no retry limit and hidden video is ignored. Each chunk
		// is retried every 10 ms until the decoder accepts it, a stop is requested, or the port
		// closes.
		while (!stopRequested) {
			try {
				checkPlayer();
			} catch (MediaPlayerException e) {
				break;
			}
			final boolean success = player.inputData(port, buffer, length);
			if (success) {
				break;
			}
			sleepMs(retryDelayMs);
		}
	}

	private void startProgressTimer() {
		try {
			progressTimer = new Timer();
			progressTimer.schedule(new FinishCheckTask(), 0, progressPeriodMs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void stopProgressTimer() {
		if (null != progressTimer) {
			progressTimer.cancel();
			progressTimer = null;
		}
	}

	/**
	 * Playback counts as finished only when the engine reports 100 percent and the decoder's
	 * source buffer is empty, so the data already downloaded still plays out.
	 */
	private boolean isPlaybackFinished() {
		boolean status = false;
		if (null == engine || player == null || invalidPort == port) {
			return status;
		}

		bufferPercent = engine.getPlaybackPos();
		if (bufferPercent == completeProgress
				&& player.getSourceBufferRemain(port) == 0) {
			status = true;
		}

		return status;
	}

	private class FinishCheckTask extends TimerTask {

		@Override
		public void run() {
			try {
				// Message 101 announces the end. The timer is cancelled only when a callback
				// received that message; otherwise polling continues.
				if (isPlaybackFinished()) {
					if (null != messageCallback) {
						messageCallback.onMessage(101, 0, 0);
						stopProgressTimer();
					}
				}
			} catch (MediaPlayerException e) {
				e.printStackTrace();
			} catch (DNetSDKException e) {
				e.printStackTrace();
			} catch (PNetSDKException e) {
				e.printStackTrace();
			}
		}
	}

}
