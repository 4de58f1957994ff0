/*
 * Receiver for server messages: either a decoded order body with its message id, or a topic name
 * with a text payload.
 */
package com.altator.navigator.service;

import com.altator.navigator.service808.order.IOrderBody;

public interface SocketMessageCallBack {

	public void socketMessageCallBack(IOrderBody mesage, int id);

	public void socketMessageCallBack(String topicName, String message);



}
