/*
 * Puts each appended CharSequence on the queue as a String, blocking while the queue is full. An
 * interrupt becomes a RuntimeException. The char and range overloads throw, so only whole-sequence
 * appends work, as in ContributorAgent.log.
 */
package com.misalia.app.uimodel.contributor;

import java.util.concurrent.BlockingQueue;

class QueueAppendable implements Appendable {

	final BlockingQueue queue;

	QueueAppendable(BlockingQueue queue) {
		this.queue = queue;
	}

	@Override
	public Appendable append(CharSequence chars) {
		try {
			queue.put(chars.toString());
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		return this;
	}

	@Override
	public Appendable append(CharSequence chars, int start, int end) {
		throw new UnsupportedOperationException("ContributorAgent.append");
	}

	@Override
	public Appendable append(char ch) {
		throw new UnsupportedOperationException("ContributorAgent.append");
	}
}
