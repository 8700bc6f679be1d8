package com.misalia.basis.message;

import com.misalia.basis.util.codec.LogSink;
import com.misalia.basis.util.collections.Processor;

final class TimerStopHook implements Processor {

    /**
     * Resumes the given sink if it is a time budget.
     */
    public void stop(LogSink s1) {
        // Sinks of other types are left untouched, so mixed sink lists can be walked.
        if (s1 instanceof TimeBudget) {
            ((TimeBudget) s1).resume();
        }
    }
    @Override
    public void process(Object arg1) {
        stop((LogSink) arg1);
    }
};
