/*
 * Border that paints one-pixel lines in a single colour on any chosen subset of the four sides. It
 * reports zero insets, so the lines are drawn over the component's edge pixels instead of
 * reserving space. Sides and colour can be changed through setters and are read at each paint.
 */
package com.misalia.app.common.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class SideLineBorder extends AbstractBorder {

    private final int inset = 0;
    private Color color;
    private boolean top;
    private boolean bottom;
    private boolean left;
    private boolean right;

    public SideLineBorder(Color lineColor, boolean top, boolean bottom, boolean left, boolean right) {
        this.color = lineColor;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    /**
     * Black, with all four sides off; nothing is drawn until a side setter enables one.
     */
    public SideLineBorder() {
        this.color = Color.BLACK;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        // The caller's colour is saved and restored at the end, so later painting with the same
        // Graphics is unaffected.
        Color origin = g.getColor();
        int top = y - this.inset;
        int left = x - this.inset;
        // Subtracting one puts bottom and right on the last pixel inside the area: for y 0 and
        // height 20, the bottom line is row 19.
        int bottom = y + h - 1 + this.inset;
        int right = x + w - 1 + this.inset;
        g.setColor(this.color);
        if (this.top) {
            g.drawLine(left, top, right, top);
        }

        if (this.bottom) {
            g.drawLine(left, bottom, right, bottom);
        }

        if (this.left) {
            g.drawLine(left, top, left, bottom);
        }

        if (this.right) {
            g.drawLine(right, top, right, bottom);
        }

        g.setColor(origin);
    }

    /**
     * Zero on all sides, matching the two-argument overload.
     */
    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(0, 0, 0, 0);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.bottom = 0;
        insets.right = 0;
        insets.top = 0;
        insets.left = 0;
        return insets;
    }

    public Color getColor() {
        return this.color;
    }

    public int getThickness() {
        return 1;
    }

    @Override
    public boolean isBorderOpaque() {
        return true;
    }
}
