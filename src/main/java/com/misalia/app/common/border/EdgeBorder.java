package com.misalia.app.common.border;

/**
 * A table cell's grid lines ({@link CellBorder}), with a setter of each edge.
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
