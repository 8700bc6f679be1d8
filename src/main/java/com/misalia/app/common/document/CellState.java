/*
 * Contract for the per-cell state taken from an element definition at a grid position: merge and
 * edit status, range and selection tests, edge position, text and the backing node.
 */
package com.misalia.app.common.document;

public interface CellState {
    ElementDefinition getCell();

    Addability getAddability();

    boolean isOccupied();

    boolean isEditable();

    /**
     * 範囲内の場合に、現在のセルが表現するテキスト。
     *
     * @return セルのテキスト。範囲外の場合は空文字列
     */
    String getLabel();

    boolean isInRange();

    boolean isSelectable();

    boolean isBoundary();

    boolean isStart();

    boolean isEnd();

    /**
     * 現在のセルが表現するテキスト。
     *
     * @return セルのテキスト
     */
    String getText();

    boolean isMerged();

    DocumentElement getNode();
}
