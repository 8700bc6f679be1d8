package com.misalia.app.common.localledger;

import com.misalia.basis.message.MessageSink;

import com.misalia.basis.util.logging.LocalizedName;

import java.util.Arrays;

/**
 * Applies ledger lines to a flag array and reports progress every
 * {@link #LOG_INTERVAL} processed lines.
 */
final class LedgerRowProcessor implements com.misalia.basis.util.callback.ArrayCallback<DerivedLedgerLine> {

    private static final Class ownerClass = LedgerRowProcessor.class;

    private static final LocalizedName logger =
            new LocalizedName(ownerClass);

    private static final int LOG_INTERVAL = 100000;

    /**
     * Count of elements processed since the last progress report.
     */
    private int sinceLog;

    /**
     * A flag array which is rewritten by processing sequentially
     * a stream of rows.
     */
    private final boolean[] flags;

    /**
     * A target processor of messages.
     */
    private final com.misalia.basis.message.MessageSink messages;
    
    /**
     * Counts of processed elements.
     */
    int count;

    LedgerRowProcessor(int flags, com.misalia.basis.message.MessageSink messages,
            int processed) {
        this.flags = new boolean[flags];
        this.messages = messages;
        this.count = processed;
        // Resumes the progress cadence from an earlier count. With processed = 250000, sinceLog
        // starts at 50000 and the next report comes at 300000.
        this.sinceLog = processed % LOG_INTERVAL;
    }

    void clearFlags() {
        // Resets the flags in place; the array keeps the size given to the constructor.
        Arrays.fill(flags, false);
    }

    public void visitLine(DerivedLedgerLine line) {
        // Skipped lines change neither the flags nor the counters.
        if (line.isSkipped()) {
            return;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LINE :" + line.getLabel());
        }
        line.apply(flags);
        count++;
        sinceLog++;
        if (sinceLog == LOG_INTERVAL) {
            messages.show(
                LogMessageIds.logger
                .format("001", new Object[]{count}));
            sinceLog = 0;
        }
    }

    @Override
    public void process(Object element) {
        // Any element that is not a DerivedLedgerLine throws ClassCastException.
        visitLine((DerivedLedgerLine) element);
    }

}
