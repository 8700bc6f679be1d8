package com.misalia.app.common.structure;

/**
 * A row or column of a document's grid: its key and its zero-based position in its tree.
 */
public interface IndexNode {

    Object getKey();

    int getPosition();
}
