/*
 * Unchecked exception that carries a message and an int code set at construction.
 */
package com.mobile.exception;

/**
 * PlayM4 播放库调用失败（code 为播放库的错误码）
 */
public class PlayerException extends RuntimeException {

	private final int code;

	public PlayerException(String message, int code) {
		super(message);
		this.code = code;
	}
}
