package com.misalia.core.log;

import com.misalia.basis.messages.MessageLogger;

/**
 * The catalog of a class's message codes, whose messages its screens log and show.
 */
public interface LogSink extends MessageLogger {
}
