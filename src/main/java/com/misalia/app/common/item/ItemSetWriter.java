package com.misalia.app.common.item;

import java.io.Writer;

import com.misalia.app.common.model.CandidateSet;
import com.misalia.app.common.model.CandidateSetWriter;
import com.misalia.app.common.framework.BusyIndicator;

/**
 * Writes a period table as delimited text, as the candidate editor copies it to the clipboard: a
 * {@link CandidateSetWriter} over the editor's item set (a period table is both).
 */
public class ItemSetWriter extends CandidateSetWriter {

    /**
     * @param set       the set written; one that is no period table writes nothing
     * @param context   the editor's context; the names carry every language, so none is chosen
     * @param writer    where the text goes
     * @param delimiter the field delimiter
     * @param indicator the copy action's busy indicator
     */
    public ItemSetWriter(final ItemSet set, final Object context, final Writer writer, final char delimiter,
            final BusyIndicator indicator) {
        super(set instanceof CandidateSet ? (CandidateSet) set : null, null, writer, delimiter, indicator);
    }
}
