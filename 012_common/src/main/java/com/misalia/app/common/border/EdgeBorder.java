package com.misalia.app.common.border;

/**
 * 007's and 009's name for a table cell's grid lines ({@link CellBorder}), with its names for the
 * setters.
 */
public class EdgeBorder extends CellBorder {

    public void setTopEdge(boolean visible) {
        setTop(visible);
    }

    public void setBottomEdge(boolean visible) {
        setBottom(visible);
    }

    public void setLeftEdge(boolean visible) {
        setLeft(visible);
    }

    public void setRightEdge(boolean visible) {
        setRight(visible);
    }
}
