/*
 * Receives each finished output line with its value format and its record and sum-record flags.
 */
package com.misalia.app.domain.core.submission;

interface ProcessCallback {
    void onComplete(boolean isRecord, ValueFormat format, boolean isSumRecord, String line);
}
