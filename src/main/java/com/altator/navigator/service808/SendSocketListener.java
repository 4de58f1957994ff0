package com.altator.navigator.service808;

/**
 * Reports the id of a message being sent.
 */
public interface SendSocketListener {
	void position(int msgId);
}
