package com.misalia.app.domain.access.model;

import com.misalia.app.api.core.model.ParticipantEntry;
import com.misalia.app.data.model.entity.LabelSet;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.data.Account;
import com.misalia.basis.util.collection.ItemSet;

import java.util.List;
import java.util.Set;

/**
 * An application's label table as the access label editor loads, edits and saves it: a
 * {@link LabelSet} whose rows, access dimensions and access permission types the editor reads.
 */
public interface LabelData extends LabelSet {

    /** The table's rows, each a {@link LabelEntry}; editing the set edits the table. */
    @Override
    ItemSet<ParticipantEntry> getEntries();

    /** The access dimensions, whose members a row may be given. */
    default Set<Label> getDimensions() {
        return getLabels();
    }

    /** The access permission types that a row may name. */
    @Override
    List<Account<LabelAccess>> getAccessTypes();
}
