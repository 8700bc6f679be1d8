package com.misalia.app.common.structure;

import java.util.List;

/**
 * The grid of a document's design: its row and column trees and the cells that hold a spec.
 */
public interface CellGrid {

    List<SpecRef> getCells();

    GroupNode getRowTree();

    GroupNode getColumnTree();
}
