package com.misalia.app.common.metadata;

import com.misalia.app.common.selector.SelectorModel;
import com.misalia.basis.label.Label;

import java.util.Map;

/**
 * An application's metadata as the edition information screen reads it: its ledgers as groups of
 * columns, by label, which a selection editor also chooses from.
 * {@link com.misalia.app.common.ledger.LedgerRegistry} is one.
 */
public interface MetadataSet extends SelectorModel {

    /** The groups (the ledgers) by label. */
    Map<Label, ? extends MetadataGroup> getGroups();
}
