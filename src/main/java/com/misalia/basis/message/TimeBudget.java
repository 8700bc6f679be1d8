/*
 * Log sink that charges wall-clock time between log calls against a limit. Once the total is
 * exceeded it throws a MessageException built from a code with the limit. Pause and resume nest,
 * so only the outermost pair stops and restarts the clock.
 */
package com.misalia.basis.message;

import com.misalia.basis.util.codec.LogSink;

final class TimeBudget implements LogSink {

    private final long limitMillis;
    private final MessageSource messageSource;
    private long lastTick;
    /**
     * Package-visible so that TimingHooks can seed and read it. The compound additions below
     * narrow the long difference to int.
     */
    int elapsedMillis = 0;
    /**
     * Count of open pauses; the clock runs only while it is zero.
     */
    private int pauseDepth;
    private final String messageCode;

    TimeBudget(long limitMillis, MessageSource messageSource, String messageCode) {
        this.limitMillis = limitMillis;
        this.messageSource = messageSource;
        this.messageCode = messageCode;
        this.lastTick = System.currentTimeMillis();
    }

    void pause() {
        if (pauseDepth == 0) {
            // Only the outermost pause adds the running time; inner pauses just deepen the count.
            this.elapsedMillis += System.currentTimeMillis() - lastTick;
        }
        pauseDepth++;
    }

    void resume() {
        pauseDepth--;
        // Only the final resume restarts the tick, so paused time is never charged.
        if (pauseDepth == 0) {
            this.lastTick = System.currentTimeMillis();
        }
    }

    /**
     * Adds the time since the last tick unless paused.
     * Throws MessageException if time budget is exhausted.
     */
    @Override
    public void log(String message) {
        if (this.pauseDepth > 0) {
            return;
        }
        long now = System.currentTimeMillis();
        this.elapsedMillis += now - lastTick;
        lastTick = now;
        // Strictly greater: with limit 1000 and 900 elapsed, a log 150 ms later reaches 1050 and
        // throws, while exactly 1000 passes.
        if (this.elapsedMillis > limitMillis) {
            throw new MessageException(messageSource.getMessage(messageCode, new Object[]{this.limitMillis}));
        }
    }

}
