/*
 * Derives the state of one grid cell from an element definition, its column and row indices, the
 * grid size and per-column flags. Merge answers (addability, occupancy, node) depend on the
 * definition being mergeable and on its index cache. Range and selection depend on the flags, and
 * edges compare the indices with the counts.
 */
package com.misalia.app.common.document;

import java.util.List;

final class CellContext2 implements CellState {
    private final ElementDefinition cell;
    /**
     * Kept by reference as passed in. An empty array flags no column, yet it lets every cell below
     * the first row be selected.
     */
    private final boolean[] flags;
    private final int colIndex;
    private final int rowIndex;
    private final int colCount;
    private final int rowCount;

    CellContext2(ElementDefinition cell, boolean[] flags, int colIndex, int rowIndex, int colCount, int rowCount) {
        this.cell = cell;
        this.flags = flags;
        this.colIndex = colIndex;
        this.rowIndex = rowIndex;
        this.colCount = colCount;
        this.rowCount = rowCount;
    }

    @Override
    public ElementDefinition getCell() {
        return cell;
    }

    @Override
    public Addability getAddability() {
        // Only the mergeable cell's column that equals the index cache inherits the definition's
        // addability: with index cache 2, column 2 does and every other column gets NOT_ADDABLE.
        return isLastIndex() ? getCell().getAddability() : Addability.NOT_ADDABLE;
    }

    private boolean isLastIndex() {
        return getCell().isMergeable() && colIndex == getCell().getIndexCache();
    }

    @Override
    public boolean isOccupied() {
        return getCell().isMergeable() && colIndex >= getCell().getIndexCache();
    }

    @Override
    public boolean isEditable() {
        return getAddability().addable;
    }

    @Override
    public String getLabel() {
        return isInRange() ? getText() : "";
    }

    @Override
    public String getText() {
        List<String> titles = cell.getTitles();
        return colIndex < titles.size() ? titles.get(colIndex) : "";
    }

    @Override
    public boolean isMerged() {
        DocumentElement node = getNode();
        return node == null ? false : node.isRoot();
    }

    @Override
    public DocumentElement getNode() {
        if (cell.isMergeable())
            return null;
        if (!cell.getIntCache())
            return cell;
        ColumnRow row = (ColumnRow) cell;
        List<String> keys = cell.getTitles();
        List<DocumentElement> ancs = cell.getLoopDetailAncestors();
        // With three titles, columns 0 and 1 map to ancestors 0 and 1, and later columns map to
        // the row itself; the cast fails unless the definition is a ColumnRow.
        return colIndex < keys.size() - 1 ? ancs.get(colIndex) : row;
    }

    private boolean isFirstColumn() {
        return colIndex == 0;
    }

    private boolean isLastColumn() {
        return colIndex == colCount - 1;
    }

    private boolean isFirstRow() {
        return rowIndex == 0;
    }

    @Override
    public boolean isInRange() {
        return isFlagged() && !isBeyondFlags();
    }

    @Override
    public boolean isSelectable() {
        return isFirstRow() ? false : isEmptyFlags() || isFlagged() || isOccupied();
    }

    @Override
    public boolean isStart() {
        return isFirstColumn() || isWithinList();
    }

    @Override
    public boolean isEnd() {
        return isLastColumn();
    }

    @Override
    public boolean isBoundary() {
        return isLastRow();
    }

    private boolean isLastRow() {
        return rowIndex == rowCount - 1;
    }

    private boolean isWithinList() {
        int count = getCell().getLoopAncestors().size();
        // With two loop ancestors, columns 0 and 1 are start columns.
        return colIndex <= count - 1;
    }

    private boolean isEmptyFlags() {
        return flags.length == 0;
    }

    private boolean isFlagged() {
        // The index is clamped: with three flags, column 5 reads flags[2]. isSelectable accepts
        // that result, but isInRange still rejects it through isBeyondFlags.
        return isEmptyFlags() ? false : flags[Math.min(flags.length - 1, colIndex)];
    }

    private boolean isBeyondFlags() {
        return colIndex >= flags.length;
    }
}
