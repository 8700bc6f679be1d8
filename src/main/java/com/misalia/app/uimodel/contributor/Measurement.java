/*
 * An immutable value holding one timed transaction: the agent, start and end, the transaction
 * name, response, server processing and server waiting times, and the result. QueueRecordSink
 * creates it from each record. toString joins its fields with tabs in the same order as
 * headerLine's localized titles, so printed rows line up under the header.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.basis.util.lang.Timestamp;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.messages.MessageContext;

public final class Measurement {

	public final String agent;
	public final Timestamp startRecord;
	public final Timestamp endRecord;
	public final String transaction;
	public final long responseTime;
	public final long serverProcessingTime;
	public final long serverWaitingTime;
	public final String result;

	public Measurement(
			String agent,
			Timestamp startRecord,
			Timestamp endRecord,
			String transaction,
			long responseTime,
			long serverProcessingTime,
			long serverWaitingTime,
			String result) {

		this.agent = agent;
		this.startRecord = startRecord;
		this.endRecord = endRecord;
		this.transaction = transaction;
		this.responseTime = responseTime;
		this.serverProcessingTime = serverProcessingTime;
		this.serverWaitingTime = serverWaitingTime;
		this.result = result;
	}

	@Override
	public String toString() {
		String delimiter = "\t";
		// Fields are joined with tabs and carry no trailing tab, matching headerLine.
		return (agent + delimiter +
				startRecord + delimiter +
				endRecord + delimiter +
				transaction + delimiter +
				responseTime + delimiter +
				serverProcessingTime + delimiter +
				serverWaitingTime + delimiter +
				result);
	}

	public static String headerLine(MessageContext messageContext) {
		// The titles come from the Captions bundle in the context's locale.
		CaptionBundle captions = messageContext.getBundle(Captions.class);
		String[] titles = new String[] {
				"table.title.agent",
				"table.title.start.time",
				"table.title.end.time",
				"table.title.trans.name",
				"table.title.response.time",
				"table.title.server.processing.time",
				"table.title.server.waiting.time",
				"table.title.result" };
		String delimiter = "\t";
		StringBuilder buffer = new StringBuilder();
		for (String title : titles) {
			// A tab goes only between titles, never before the first.
			if (buffer.length() > 0) {
				buffer.append(delimiter);
			}
			buffer.append(captions.getString(title));
		}
		return buffer.toString();
	}
}
