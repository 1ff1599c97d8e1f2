/*
 * Plays short sounds through one SoundPool held in static state. The first play call creates the
 * pool, loads the given resource and posts playback 100 ms later, giving the load time to finish.
 * That first call needs a thread with a Looper, because new Handler() binds to it. Later calls
 * replay the first loaded sound id, whatever resId they pass, on a background AsyncTask.
 */
package galrafen.com.blastbigdata.video.v3.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;

/**
 * 使用SoundPool播放声音
 *
 */
public class SoundPlayer {
	// 用于播放的声音
	private static SoundPool soundPool = null;
	private static SoundPlayer instance = new SoundPlayer();;

	// 被加载声音的SoundId
	private static int soundId = -1;

	private SoundPlayer() {
	}

	/**
	 * Sends play off the calling thread; the sound id arrives as the first varargs element.
	 */
	private class PlayTask extends AsyncTask<Integer, Void, Void> {

		@Override
		protected Void doInBackground(Integer... id) {
			// Plays at full volume on both channels, with priority 1, no looping and normal rate.
			soundPool.play(id[0], 1, 1, 1, 0, (float) 1.0);
			return null;
		}
	}

	/**
	 * 播放短促的声音
	 * 
	 * @param context
	 * @param resId
	 */
	public synchronized static void play(Context context, int resId) {

		// 如果SoundPool未初始化
		if (null == soundPool) {
			// 初始化SoundPool
			// 支持最多十个音乐同时播放
			soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
			// 加载音乐
			soundId = soundPool.load(context, resId, 1);
			// 延时100毫秒后播放音乐

			new Handler().postDelayed(instance.new PlayDelayTask(), 100);
		} else {
			if (-1 != soundId)
				instance.new PlayTask().execute(soundId);
		}
	}

	private class PlayDelayTask implements Runnable {

		@Override
		public void run() {
			// Reads soundId when it runs, after the delay, not when it was posted.
			instance.new PlayTask().execute(soundId);

		}

	}
}
