package com.misalia.basis.tasks;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Severity;

/**
 * A message that a task shows: its text in a locale and its severity. Every coded message
 * (basis.message.Message) is one.
 */
public interface TaskMessage extends LocalizedText, com.misalia.basis.log.LogEntry {

    Severity getSeverity();
}
