/*
 * Unchecked exception with a message and an int code, which defaults to 0 when only a message is
 * given.
 */
package com.mobile.exception;

/**
 * 播放器操作失败（code 为错误原因）
 */
public class MediaPlayerException extends RuntimeException {

	private final int code;

	public MediaPlayerException(String message) {
		this(message, 0);
	}

	public MediaPlayerException(String message, int code) {
		super(message);
		this.code = code;
	}
}
