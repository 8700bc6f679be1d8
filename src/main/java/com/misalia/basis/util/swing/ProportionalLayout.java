package com.misalia.basis.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Lays a container's components out from top to bottom, each over the full width and over its
 * share of the height: the Integer constraint it was added with, in percent of the height left
 * after the gaps between them.
 */
public final class ProportionalLayout implements LayoutManager2 {

    private final int gap;

    private final Map<Component, Integer> shares = new IdentityHashMap<Component, Integer>();

    /**
     * @param target the container laid out
     * @param gap the space between two components, in pixels
     */
    public ProportionalLayout(Container target, int gap) {
        this.gap = gap;
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraints) {
        this.shares.put(comp, constraints instanceof Integer ? (Integer) constraints : Integer.valueOf(0));
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, null);
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        this.shares.remove(comp);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        int count = parent.getComponentCount();
        int height = parent.getHeight() - insets.top - insets.bottom - Math.max(0, count - 1) * this.gap;
        int y = insets.top;
        for (int i = 0; i < count; i++) {
            Component comp = parent.getComponent(i);
            int h = height * share(comp) / 100;
            comp.setBounds(insets.left, y, width, h);
            y += h + this.gap;
        }
    }

    private int share(Component comp) {
        Integer share = this.shares.get(comp);
        return share == null ? 0 : share.intValue();
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        return size(parent, false);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return size(parent, true);
    }

    @Override
    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /** Wide enough for the widest component and high enough that each gets its size in its share. */
    private Dimension size(Container parent, boolean minimum) {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = 0;
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component comp = parent.getComponent(i);
            Dimension size = minimum ? comp.getMinimumSize() : comp.getPreferredSize();
            width = Math.max(width, size.width);
            int share = share(comp);
            if (share > 0) {
                height = Math.max(height, size.height * 100 / share);
            }
        }
        height += Math.max(0, count - 1) * this.gap;
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    @Override
    public float getLayoutAlignmentX(Container parent) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container parent) {
        return 0.5f;
    }

    @Override
    public void invalidateLayout(Container parent) {
    }
}
