package com.misalia.app.common.document;

import com.misalia.basis.util.collection.ItemList;

/**
 * What holds the drill-down cases that the Contributor's case panel lists ({@link BlockList}, the
 * cases of a cell or a loop).
 */
public interface CaseEntryHolder {

    /** The cases, in order. */
    ItemList<CaseEntry> getCases();
}
