package com.misalia.app.common.border;

import java.awt.Color;

import com.misalia.app.common.components.SideLineBorder;

/**
 * A table cell's grid lines ({@link SideLineBorder}: one-pixel lines on the chosen sides, drawn
 * over the cell's outer pixels), with the setters that the renderers call.
 */
public class CellBorder extends SideLineBorder {

    public void setTopVisible(boolean visible) {
        setTop(visible);
    }

    public void setBottomVisible(boolean visible) {
        setBottom(visible);
    }

    public void setLeftVisible(boolean visible) {
        setLeft(visible);
    }

    public void setRightVisible(boolean visible) {
        setRight(visible);
    }

    public void setPaintTop(boolean visible) {
        setTop(visible);
    }

    public void setPaintBottom(boolean visible) {
        setBottom(visible);
    }

    public void setPaintLeft(boolean visible) {
        setLeft(visible);
    }

    public void setPaintRight(boolean visible) {
        setRight(visible);
    }

    public void setLineColor(Color color) {
        setColor(color);
    }
}
