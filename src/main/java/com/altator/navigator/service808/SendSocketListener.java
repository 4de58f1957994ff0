package com.altator.navigator.service808;

/**
 * Reports the position of the tapped order row.
 */
public interface SendSocketListener {
	void position(int position);
}
