package com.misalia.app.common.data;

/**
 * Summary of a workspace built for one display format.
 */
public interface FormatSummary {
}
