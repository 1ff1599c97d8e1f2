/*
 * Listener through which a player hands stream packets and typed messages to its client.
 */
package com.mobile.player2;

public interface DataAndMessageCallback 
{
	void onStreamData(int dataType, int size, byte[] data);
	void onMessage(int msgType, byte[] data,int size);
}
