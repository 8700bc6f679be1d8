package com.misalia.basis.log;

import com.misalia.basis.message.LocalizedText;

/**
 * An entry of a {@link Log}: its text in each locale, and where it comes from.
 */
public interface LogEntry extends LocalizedText {

    /** Where the entry comes from; {@link LogSource#NONE} when it names no source. */
    default LogSource getSource() {
        return LogSource.NONE;
    }
}
