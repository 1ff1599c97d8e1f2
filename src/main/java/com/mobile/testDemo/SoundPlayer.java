/*
 * Plays a short sound through a SoundPool held in static fields; the first call creates the pool
 * and loads the resource, later calls play that sound on an AsyncTask.
 */
package com.mobile.testDemo;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;

/**
 * 音频播放器
 */
public class SoundPlayer {
	private static SoundPool soundPool = null;

	private static SoundPlayer INSTANCE = new SoundPlayer();

	private SoundPlayer(){}

	private static int soundId = -1;

	private class PlaySoundTask extends AsyncTask<Integer, Void, Void>{

		@Override
		protected Void doInBackground(Integer... params) {
			soundPool.play(params[0], 1,1,1,0,1);
			return null;
		}
	}

	private class DelayedPlayRunnable implements Runnable{
		@Override
		public void run() {
			INSTANCE.new PlaySoundTask().execute(soundId);
		}
	}

	public synchronized static void playSound(Context context, int resId){
		if (null == soundPool){
			soundPool  = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
			// Only the first call's resId is loaded; later calls ignore resId.
			soundId = soundPool.load(context, resId, 1);
			Handler handler = new Handler();
			// SoundPool.load returns before loading finishes, so the first play waits 100 ms.
			handler.postDelayed(INSTANCE.new DelayedPlayRunnable(), 100);
		}else {
			if (soundId != -1)
				INSTANCE.new PlaySoundTask().execute(soundId);
		}
	}
}
