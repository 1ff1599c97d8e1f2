/*
 * Receives player events as a numeric id plus two integer arguments.
 */
package com.mobile.player;

public interface MessageCallback {
	void onMessage(int i_message_id, int arg1, int arg2);
}
