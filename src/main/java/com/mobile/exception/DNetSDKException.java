/*
 * Unchecked exception with a message and an int code; the one-argument constructor uses code 0.
 */
package com.mobile.exception;

/**
 * HCNetSDK 取流失败（code 为 HCNetSDK 的错误码或 1000-1003）
 */
public class DNetSDKException extends RuntimeException {

	private final int code;

	public DNetSDKException(String message) {
		this(message, 0);
	}

	public DNetSDKException(String message, int code) {
		super(message);
		this.code = code;
	}
}
