package com.misalia.app.common.document;

import com.misalia.basis.util.collection.ItemList;

/**
 * What holds the drill-down cases that the Contributor's case panel lists ({@link CellSpec} is one).
 */
public interface CaseEntryHolder {

    /** The cases, in order. */
    ItemList<CaseEntry> getCases();
}
