package com.misalia.app.common.localledger;

import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.util.callback.ArrayCallback;

import java.util.Arrays;

/**
 * Applies the reflection of each visited line over a shared array of done positions, counts the
 * lines and shows the running count every {@link #LOG_INTERVAL} lines.
 */
final class CountingCallback implements ArrayCallback<DerivedLedgerLine> {

    private static final int LOG_INTERVAL = 100000;

    /**
     * Positions already written for the current line group.
     */
    private final boolean[] done;

    /**
     * Shows the progress; may be null.
     */
    private final ProgressListener destination;

    /**
     * Lines counted since the last progress report.
     */
    private int sinceLog;

    /**
     * Lines processed so far, starting from the count given to the constructor.
     */
    int count;

    CountingCallback(int positions, ProgressListener destination, int startCount) {
        this.done = new boolean[positions];
        this.destination = destination;
        this.count = startCount;
        // Resumes the reporting cadence of an earlier count.
        this.sinceLog = startCount % LOG_INTERVAL;
    }

    /**
     * Starts a new line group: no position is done yet.
     */
    void startLine() {
        Arrays.fill(done, false);
    }

    @Override
    public void process(DerivedLedgerLine line) {
        line.applyReflection(done);
        count++;
        sinceLog++;
        if (sinceLog == LOG_INTERVAL) {
            if (destination != null) {
                destination.show(LogMessageIds.logger.format("001", new Object[]{count}));
            }
            sinceLog = 0;
        }
    }
}
