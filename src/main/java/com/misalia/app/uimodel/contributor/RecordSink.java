/*
 * Receives one record for each timed read or write an agent performs.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.basis.util.lang.Timestamp;

public interface RecordSink {

	public void record(
			String agentName,
			Timestamp before,
			Timestamp after,
			String transactionName,
			long responseTime,
			long processingTime,
			long waitingTime,
			String result);
}
