/*
 * Wraps each timing record in a Measurement and puts it on the queue, blocking while the queue is
 * full.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.basis.util.lang.Timestamp;

import java.util.concurrent.BlockingQueue;

class QueueRecordSink implements RecordSink {

	final BlockingQueue queue;

	QueueRecordSink(BlockingQueue queue) {
		this.queue = queue;
	}

	@Override
	public void record(
			String agentName,
			Timestamp before,
			Timestamp after,
			String transaction,
			long responseTime,
			long processingTime,
			long waitingTime,
			String result) {
		try {
			queue.put(new Measurement(
					agentName,
					before,
					after,
					transaction,
					responseTime,
					processingTime,
					waitingTime,
					result));
		} catch (InterruptedException e) {
			// An interrupt during the put becomes unchecked and ends the agent's run through its
			// failure handler.
			throw new RuntimeException(e);
		}
	}
}
