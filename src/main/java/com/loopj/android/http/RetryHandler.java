/*
 * Decides whether the HTTP client should resend a request after an IOException, and waits before
 * each resend. The checks run in order: first the attempt cap, then the recoverable set, then the
 * non-recoverable set. An exception that matches neither set is retried. A retry also needs the
 * request to be present in the context.
 */
package com.loopj.android.http;

import android.os.SystemClock;

import cz.msebera.android.httpclient.NoHttpResponseException;
import cz.msebera.android.httpclient.client.HttpRequestRetryHandler;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

class RetryHandler implements HttpRequestRetryHandler {

	private final int maxRetries;
	private final int retrySleepMillis;

	private static final HashSet<Class<?>> recoverableExceptions = new HashSet<Class<?>>();
	private static final HashSet<Class<?>> nonRecoverableExceptions = new HashSet<Class<?>>();

	static {
		// Added to the list of retryable exceptions
		recoverableExceptions.add(NoHttpResponseException.class);
		recoverableExceptions.add(UnknownHostException.class);
		recoverableExceptions.add(SocketException.class);

		// No retries for these
		nonRecoverableExceptions.add(InterruptedIOException.class);
		nonRecoverableExceptions.add(SSLException.class);
	}

	public RetryHandler(int maxRetries, int retrySleepTimeMillis) {
		this.maxRetries = maxRetries;
		this.retrySleepMillis = retrySleepTimeMillis;
	}

	@Override
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		boolean retry = true;

		Boolean b = (Boolean) context.getAttribute("http.request_sent");
		boolean sent = (b != null && b.booleanValue());

		// The cap wins over the exception type. For example, with maxRetries 5, an executionCount
		// of 6 returns false even for a recoverable exception.
		if (executionCount > maxRetries) {
			// Do not retry if over max retry count
			retry = false;
		} else if (matchesAny(recoverableExceptions, exception)) {
			retry = true;
		} else if (matchesAny(nonRecoverableExceptions, exception)) {
			// An exception in neither set leaves retry at its initial true.
			retry = false;
		}

		if (retry) {
			cz.msebera.android.httpclient.client.methods.HttpUriRequest currentReq = (cz.msebera.android.httpclient.client.methods.HttpUriRequest) context.getAttribute("http.request");

			// Without a request in the context there is nothing to resend
			if (currentReq == null)
				return false;
		}

		// Blocks the calling thread for retrySleepMillis before the client resends.
		if (retry)
			SystemClock.sleep(retrySleepMillis);
		else
			exception.printStackTrace();

		return retry;
	}

	/**
	 * isInstance also matches subclasses, so ConnectException counts as a SocketException.
	 */
	protected boolean matchesAny(HashSet<Class<?>> set, Throwable t) {
		for (Class<?> aSet : set)
			if (aSet.isInstance(t))
				return true;
		return false;
	}
}
