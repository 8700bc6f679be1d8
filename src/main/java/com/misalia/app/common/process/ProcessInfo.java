package com.misalia.app.common.process;

/**
 * Describes the process a context runs in.
 */
public interface ProcessInfo {
}
