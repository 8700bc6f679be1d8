package com.misalia.app.common.item;

import java.awt.datatransfer.Clipboard;

import com.misalia.app.common.model.CandidateSet;
import com.misalia.app.common.model.CandidateSetReader;
import com.misalia.app.common.period.PeriodTable;
import com.misalia.basis.util.job.Job;

/**
 * Reads a period table from the clipboard's delimited text in the background, as the candidate
 * editor pastes it: a {@link CandidateSetReader} over the editor's item set, whose result is the
 * period table read (an item set too).
 */
public class ItemSetReader extends CandidateSetReader implements Job {

    /**
     * @param current   the set pasted into; its name is kept when the text gives none
     * @param context   the editor's context; the names carry every language, so none is chosen
     * @param clipboard the clipboard read
     * @param callback  runs on the Swing thread once a table was read
     */
    public ItemSetReader(final ItemSet current, final Object context, final Clipboard clipboard,
            final Runnable callback) {
        super(current instanceof CandidateSet ? (CandidateSet) current : null, null, clipboard, callback);
    }

    @Override
    public PeriodTable getResult() {
        return (PeriodTable) super.getResult();
    }
}
