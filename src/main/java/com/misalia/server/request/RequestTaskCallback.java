package com.misalia.server.request;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;

/**
 * Hands the messages of a running request to its task: each goes to the task's queue, for the
 * client that takes them, and the latest stands as the task's response.
 */
final class RequestTaskCallback implements MessageSink {

	private final RequestTask task;

	RequestTaskCallback(RequestTask task) {
		this.task = task;
	}

	@Override
	public void show(Message message) {
		task.setResponse(message);
		task.queue.offer(message);
	}
}
