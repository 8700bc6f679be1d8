package com.misalia.app.common.structure;

import java.util.List;

/**
 * The tree of the rows (or the columns) of a document's grid.
 */
public interface GroupNode {

    /** The rows or columns, in order. */
    List<IndexNode> getIndexNodes();

    /** The row or column of the key; null where the tree holds none. */
    IndexNode findIndexNode(Object key);
}
