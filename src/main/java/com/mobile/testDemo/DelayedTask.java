/*
 * Posts one stored Runnable to a Handler after a delay; reschedule posts it again with the stored
 * delay, and cancel clears the running flag, removes pending posts and drops the handler.
 */
package com.mobile.testDemo;

import android.os.Handler;

/**
 * 用于启动延时处理
 */
 public class DelayedTask {
	//delayed run handler
	private Handler handler = null;

	//flag indicate whether is scheduled
	private boolean running = false;

	//delayed run task
	private Runnable task = null;

	//delayed milliseconds
	private int delayMs = 0;

	public void schedule(Runnable task, int delayMs){
		if ((task==null) || (delayMs < 0)){
			return;
		}

		// Task and delay are stored only while no handler exists, so a later call posts the stored
		// task with the new delayMs.
		if (handler == null){
			handler = new Handler();
			this.task = task;
			this.delayMs = delayMs;
			running = true;
		}

		if (running){
			handler.postDelayed(this.task,delayMs);
		}else {
			handler.postDelayed(null, 0);
			return;
		}
	}

	public void reschedule(){
		if (running){
			handler.postDelayed(task, delayMs);
		}else if (handler != null){
			handler.postDelayed(null, 0);
		}
	}

	public void cancel(){
		running = false;
		if (handler != null){
			handler.removeCallbacks(task);
			handler = null;
		}
	}
}
