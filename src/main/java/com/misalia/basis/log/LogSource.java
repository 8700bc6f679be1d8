package com.misalia.basis.log;

import java.util.Locale;

/**
 * Where a {@link LogEntry} comes from, as the log shows it.
 */
public interface LogSource {

    /** The source of an entry that names none. */
    LogSource NONE = locale -> "";

    String getText(Locale locale);
}
