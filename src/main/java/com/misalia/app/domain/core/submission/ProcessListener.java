/*
 * Forwards each completed line, with its format and flags unchanged, to the run-length writer
 * given at construction.
 */
package com.misalia.app.domain.core.submission;

class ProcessListener implements ProcessCallback {
    final RunLengthWriter listener;
    final DocumentRenderer process;

    ProcessListener(DocumentRenderer process, RunLengthWriter listener) {
        this.process = process;
        this.listener = listener;
    }

    @Override
    public void onComplete(boolean isRecord, ValueFormat format, boolean isSumRecord, String line) {
        listener.write(isRecord, format, isSumRecord, line);
    }
}
