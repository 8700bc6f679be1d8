package com.misalia.basis.message;

import com.misalia.basis.util.codec.LogSink;
import com.misalia.basis.util.codec.Sinks;

/**
 * Utility for logging a time budget.
 *
 */
public final class TimingHooks {

    private static final TimerStartHook startHook = new TimerStartHook();
    private static final TimerStopHook stopHook = new TimerStopHook();

    /**
     *
     * Registers a time budget as a log sink.
     *
     * @param timeLimitMillis budget in milliseconds
     * @param messageFactory source of the message thrown when the budget is exceeded
     * @param noTimeMessageCode code of that message
     * @param initialElapsedMillis milliseconds already used
     * @return a handle
     */
    public static LogSink startTimer(long timeLimitMillis, MessageSource messageFactory, String noTimeMessageCode,
        int initialElapsedMillis) {
        // Time counts from now, added to initialElapsedMillis carried over from earlier work.
        TimeBudget result = new TimeBudget(timeLimitMillis, messageFactory, noTimeMessageCode);
        result.elapsedMillis = initialElapsedMillis;
        // Each log call on the sink adds elapsed time and throws MessageException once the budget
        // is exceeded.
        Sinks.addSink(result);
        return result;
    }

    /**
     *
     * Unregisters a handle obtained from {@link #startTimer(long, MessageSource, String, int)} and gets the elapsed time.
     *
     * @param sink handle obtained from {@link #startTimer(long, MessageSource, String, int)}.
     * @return milliseconds elapsed so far
     */
    public static int elapsedMillis(LogSink sink) {
        Sinks.removeSink(sink);
        // The sink must come from startTimer, or this cast fails.
        TimeBudget result = (TimeBudget) sink;
        return result.elapsedMillis;
    }

    /** Pauses every registered time budget. */
    public static void installStartHook() {
        // Pauses nest, so each call needs a later installStopHook or the paused budgets stop
        // counting.
        Sinks.forEach(startHook);
    }

    /** Resumes every registered time budget. */
    public static void installStopHook() {
        Sinks.forEach(stopHook);
    }
}
