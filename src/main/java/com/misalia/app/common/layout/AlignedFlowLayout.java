package com.misalia.app.common.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * Like the AWT {@link java.awt.FlowLayout FlowLayout}, but honouring a component's minimum size when one is set.
 *
 */
public class AlignedFlowLayout implements LayoutManager, Serializable {
    /** Align components horizontally on the left edge. */
    public static final int LEFT = 0;
    /** Align components horizontally on the center. */
    public static final int CENTER = 1;
    /** Align components horizontally on the right edge. */
    public static final int RIGHT  = 2;
    /** Align components horizontally on the leading edge (component orientation dependent).*/
    public static final int LEADING = 3;
    /** Align components horizontally on the trailing edge (component orientation dependent).*/
    public static final int TRAILING = 4;
    /** Component alignment. */
    private final int alignment;
    /** Horizontal gap. */
    private final int hgap;
    /** Vertical gap. */
    private final int vgap;
    /**
     * Create new centered layout.
     */
    public AlignedFlowLayout() {
        // Centered, with 5-pixel gaps in both directions.
        this(CENTER, 5, 5);
    }
    /**
     * Create new layout with specified alignment.
     */
    public AlignedFlowLayout(int align) {
        this(align, 5, 5);
    }
    /**
     * Create new layout with specified alignment and component gap.
     */
    public AlignedFlowLayout(int align, int hgap, int vgap) {
        this.hgap = hgap;
        this.vgap = vgap;
        this.alignment = align;
    }
    /**
     * Mandatory override. Does nothing.
     */
    @Override
    public void addLayoutComponent(String name, Component comp) { }
    /**
     * Mandatory override. Does nothing.
     */
    @Override
    public void removeLayoutComponent(Component comp) { }
    /**
     * Return the layout size.
     * {@inheritDoc}
     */
    @Override
    public Dimension preferredLayoutSize(Container target) {
        // Width sums the visible components with hgap between them, plus hgap and insets on both
        // sides; height is the tallest plus vgap above and below. E.g. widths 50 and 30 with no
        // insets: 50 + 5 + 30 + 10 = 95.
        synchronized (target.getTreeLock()) {
            Dimension dim = new Dimension(0, 0);
            int nmembers = target.getComponentCount();
            for (int i = 0; i < nmembers; i++) {
                Component c = target.getComponent(i);
                if (c.isVisible()) {
                    // Preferred size enlarged to an explicitly set minimum, matching the sizes
                    // layoutContainer assigns.
                    Dimension member = getComponentSize(c);
                    dim.height = Math.max(dim.height, member.height);
                    // No gap goes before the first visible component.
                    if (dim.getWidth() > 0) {
                        dim.width += hgap;
                    }
                    dim.width += member.width;
                }
            }
            Insets insets = target.getInsets();
            dim.width += insets.left + insets.right  + hgap + hgap;
            dim.height += insets.top  + insets.bottom + vgap + vgap;
            return dim;
        }
    }
    /**
     * Return the layout miminum size.
     * {@inheritDoc}
     */
    @Override
    public Dimension minimumLayoutSize(Container target) {
        synchronized (target.getTreeLock()) {
            Dimension dim = new Dimension(0, 0);
            int nmembers = target.getComponentCount();
            for (int i = 0; i < nmembers; i++) {
                Component c = target.getComponent(i);
                if (c.isVisible()) {
                    // Unlike the preferred size, this takes each component's reported minimum
                    // without enlarging it.
                    Dimension member = c.getMinimumSize();
                    dim.height = Math.max(dim.height, member.height);
                    if (dim.getWidth() > 0) {
                        dim.width += hgap;
                    }
                    dim.width += member.width;
                }
            }
            Insets insets = target.getInsets();
            dim.width += insets.left + insets.right  + hgap + hgap;
            dim.height += insets.top  + insets.bottom + vgap + vgap;
            return dim;
        }
    }
    /**
     * Layout a row of components at a certain vertical position.
     * @param target    the container component
     * @param x         the horizontal x position of the row
     * @param y         the vertical y position of the row
     * @param extra     remaining space in the row, used to offset the row according to the alignment
     * @param rowHeight the calculated row height
     * @param start     namely index of the first component in the row
     * @param end       namely index+1 of the last component in the row
     * @param ltr       whether orientation is left-to-right
     */
    private void layoutRow(Container target, int x, int y, int extra, int rowHeight, int start, int end, boolean ltr) {
        // The tree lock is reentrant, so this nests under the lock held by layoutContainer.
        synchronized (target.getTreeLock()) {
            // Offsets apply before mirroring: in right-to-left rows x counts from the right edge,
            // so LEFT adds the slack and RIGHT adds none. LEADING gets no offset and starts at the
            // leading edge.
            switch (alignment) {
                case LEFT:
                    x += ltr ? 0 : extra;
                    break;
                case CENTER:
                    // Half the slack, rounded toward zero, e.g. extra 41 gives 20.
                    x += extra / 2;
                    break;
                case RIGHT:
                    x += ltr ? extra : 0;
                    break;
                case TRAILING:
                    x += extra;
                    break;
                default:
            }
            for (int i = start; i < end; i++) {
                Component c = target.getComponent(i);
                if (c.isVisible()) {
                    if (ltr) {
                        // Centered vertically in the row, e.g. height 20 in a 30-pixel row sits 5
                        // down.
                        c.setLocation(x, y + (rowHeight - c.getHeight()) / 2);
                    } else {
                        // The same distance is measured from the container's right edge.
                        c.setLocation(target.getWidth() - x - c.getWidth(), y + (rowHeight - c.getHeight()) / 2);
                    }
                    // Invisible components take no space in the row.
                    x += c.getWidth() + hgap;
                }
            }
        }
    }
    /**
     * Layout all components in the container.
     * {@inheritDoc}
     */
    @Override
    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            Insets insets = target.getInsets();
            // Usable row width excludes the insets and the outer gap on both sides.
            int maxwidth = target.getWidth()
                    - (insets.left + insets.right + hgap + hgap);
            int nmembers = target.getComponentCount();
            int rowStart = 0;
            int rowWidth = 0;
            int rowHeight = 0;
            int nextY = insets.top + vgap;
            boolean ltr = target.getComponentOrientation().isLeftToRight();
            for (int i = 0; i < nmembers; i++) {
                Component c = target.getComponent(i);
                if (c.isVisible()) {
                    Dimension size = getComponentSize(c);
                    // Sizes must be set here, because layoutRow positions by getWidth and
                    // getHeight.
                    c.setSize(size.width, size.height);
                    // A row always takes its first component, even one wider than maxwidth; extra
                    // is then negative.
                    if ((rowWidth != 0) && (rowWidth + size.width > maxwidth)) {
                        // Lays out the finished row; its end index i excludes the current
                        // component, which starts the next row.
                        layoutRow(target, insets.left + hgap, nextY, maxwidth - rowWidth, rowHeight, rowStart, i, ltr);
                        rowWidth = size.width;
                        nextY += vgap + rowHeight;
                        rowHeight = size.height;
                        rowStart = i;
                    } else {
                        if (rowWidth > 0) {
                            rowWidth += hgap;
                        }
                        rowWidth += size.width;
                        rowHeight = Math.max(rowHeight, size.height);
                    }
                }
            }
            // The last row is laid out after the loop; with no visible components nothing is
            // placed.
            layoutRow(target, insets.left + hgap, nextY, maxwidth - rowWidth, rowHeight, rowStart, nmembers, ltr);
        }
    }
    /*
     * Return a string representation of this AlignedFlowLayout.
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // An unknown alignment value leaves out the align part.
        String str = "";
        switch (alignment) {
            case LEFT:     str = ",align=left"; break;
            case CENTER:   str = ",align=center"; break;
            case RIGHT:    str = ",align=right"; break;
            case LEADING:  str = ",align=leading"; break;
            case TRAILING: str = ",align=trailing"; break;
            default:
        }
        return getClass().getName() + "[hgap=" + hgap + ",vgap=" + vgap + str + "]";
    }
    /**
     * Return the preferred size, enlarged to the minimum size if one is set.
     * @return  minimum size override support
     * @param   comp    the component to calculate the size of
     */
    private Dimension getComponentSize(Component comp) {
        // The preferred size is used as is unless a minimum was set explicitly.
        if (!comp.isMinimumSizeSet()) {
            return comp.getPreferredSize();
        }
        Dimension preferred = comp.getPreferredSize();
        Dimension minimum = comp.getMinimumSize();
        return new Dimension(
                Math.max(preferred.width, minimum.width),
                Math.max(preferred.height, minimum.height));
    }
}
