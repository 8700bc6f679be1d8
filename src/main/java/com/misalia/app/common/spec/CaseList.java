package com.misalia.app.common.spec;

import com.misalia.basis.util.collection.ItemList;

/**
 * What holds the drill-down cases that the document-spec editor's case panel lists (a cell spec's
 * cases, {@code document.BlockList}).
 */
public interface CaseList {

    /** The cases, in order. */
    ItemList<CaseEntry> getEntries();
}
