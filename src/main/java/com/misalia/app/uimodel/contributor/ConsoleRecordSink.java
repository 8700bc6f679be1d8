/*
 * Prints each timing record to standard output as one line, with the fields joined by commas in
 * the order they are passed. No field is quoted or escaped.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.basis.util.lang.Timestamp;

class ConsoleRecordSink implements RecordSink {

	ConsoleRecordSink() { }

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
		System.out.println(
				agentName + "," +
				before + "," +
				after + "," +
				transaction + "," +
				responseTime + "," +
				processingTime + "," +
				waitingTime + "," +
				result);
	}
}
