package com.misalia.basis.message;

import com.misalia.basis.util.codec.LogSink;
import com.misalia.basis.util.collections.Processor;

final class TimerStartHook implements Processor {

    @Override
    public void process(Object arg1) {
        start((LogSink) arg1);
    }

    /**
     * Pauses the given sink if it is a time budget.
     */
    public void start(LogSink s1) {
        // Non-budget sinks are ignored, and each pause must be matched by one resume.
        if (s1 instanceof TimeBudget) {
            ((TimeBudget) s1).pause();
        }
    }
};
