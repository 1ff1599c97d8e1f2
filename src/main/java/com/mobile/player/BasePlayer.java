/*
 * Declares the playback contract that PlayerFactory returns: start on a SurfaceView, stop, pause
 * and resume, speed changes, snapshots, audio and a message callback. Operations that only some
 * players support have do-nothing defaults here, so callers can invoke them on any player without
 * first checking its kind.
 */
package com.mobile.player;

import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;

/**
 * 提供播放操作接口已经工厂创建实现流的播放
 * */
public abstract class BasePlayer {

	public void setDisplay(SurfaceHolder surface) throws MediaPlayerException,
			PlayerException {
		return;
	}

	public abstract void pause() throws MediaPlayerException, PlayerException;

	public abstract void resume() throws MediaPlayerException, PlayerException;

	public abstract void stop();

	public abstract void capturePicture(String i_path, String i_filename)
			throws MediaPlayerException, PlayerException;

	public void startRecord(String i_path, String i_filename)
			throws MediaPlayerException {
		return;
	}

	public void stopRecord() {
		return;
	}

	public abstract void start(SurfaceView surface) throws DNetSDKException,
			MediaPlayerException, PNetSDKException, PlayerException;

	public abstract void setMessageCallback(MessageCallback messageCallback)
			throws MediaPlayerException;

	public abstract void fastForward() throws MediaPlayerException,
			PNetSDKException, PlayerException;

	public abstract void slowForward() throws MediaPlayerException,
			PNetSDKException, PlayerException;

	public abstract void startAudio() throws MediaPlayerException,
			PlayerException;

	public abstract void stopAudio();

	public void hideVideo() {
		return;
	}

	public abstract int getOpenStatus();

	/**
	 * The default for players without a timeline reports 0 played time, and getDuration below
	 * likewise reports 0.
	 */
	public long getPlayedTime() throws MediaPlayerException, PlayerException {
		return 0;
	}

	/**
	 * The default seek ignores both the offset and the new uri; VodPlayer overrides it to reopen
	 * playback at the offset.
	 */
	public void seekTo(long i_play_time, Uri uri) throws MediaPlayerException,
			PNetSDKException {
		return;
	}

	public long getDuration() throws MediaPlayerException, PlayerException {
		return 0;
	}
}
