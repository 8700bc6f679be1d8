package com.misalia.basis.log;

import java.util.List;

/**
 * A failure that carries the log entries that tell of it; a log shows those entries rather than
 * the failure's message.
 */
public interface LogException {

    List<LogEntry> getEntries();
}
