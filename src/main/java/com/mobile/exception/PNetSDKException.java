package com.mobile.exception;

/**
 * RTSP 取流失败（code 为 RtspClient 的错误码或 1000-1003）
 */
public class PNetSDKException extends RuntimeException {

	private final int code;

	public PNetSDKException(String message, int code) {
		super(message);
		this.code = code;
	}
}
