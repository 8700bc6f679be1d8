/*
 * Immutable record of one transaction measurement that renders itself as a tab-separated line.
 * headerLine produces the matching caption line. Both list the same eight fields in the same
 * order, so a header line followed by rows forms one tab-separated table.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.core.data.DateTime;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

public final class ReportRow {
  public final String agent;
  public final DateTime startTime;
  public final DateTime endTime;
  public final String transactionName;
  public final long responseTime;
  public final long serverProcessingTime;
  public final long serverWaitingTime;
  public final String result;

  public ReportRow(String agent, DateTime startTime, DateTime endTime, String transactionName, long responseTime, long serverProcessingTime, long serverWaitingTime, String result) {
    this.agent = agent;
    this.startTime = startTime;
    this.endTime = endTime;
    this.transactionName = transactionName;
    this.responseTime = responseTime;
    this.serverProcessingTime = serverProcessingTime;
    this.serverWaitingTime = serverWaitingTime;
    this.result = result;
  }

  @Override
  public String toString() {
    final String delim = "\t";
    // Fields are joined by plain concatenation. A null string or date-time prints as "null", and
    // no value is escaped, so a tab inside agent or result adds a column to that line.
    return agent + delim
        + startTime + delim
        + endTime + delim
        + transactionName + delim
        + responseTime + delim
        + serverProcessingTime + delim
        + serverWaitingTime + delim
        + result;
  }

  public static String headerLine(LocaleContext ui) {
    // The caption bundle is loaded again on every call.
    final CaptionBundle captions = CaptionBundles.load(Captions.class);
    final String[] captionCodes = {
        "table.title.agent",
        "table.title.start.time",
        "table.title.end.time",
        "table.title.trans.name",
        "table.title.response.time",
        "table.title.server.processing.time",
        "table.title.server.waiting.time",
        "table.title.result",
    };

    final String delim = "\t";
    final StringBuilder buff = new StringBuilder();
    for (final String captionCode : captionCodes) {
      // A tab goes before every caption except the first. Eight captions therefore give seven tabs
      // and no trailing delimiter.
      if (buff.length() > 0) buff.append(delim);

      buff.append(captions.getText(captionCode));
    }

    return buff.toString();
  }
}
