/*
 * FlowLayout whose preferred and minimum sizes account for wrapping. Visible components are packed
 * into rows no wider than the usable width of the container, or of its nearest ancestor with a
 * width, and the height adds up the rows plus gaps. The placement of the children themselves is
 * inherited from FlowLayout.
 */
package com.misalia.app.swing.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class WrappingFlowLayout extends FlowLayout {

  public WrappingFlowLayout() {}

  public WrappingFlowLayout(int i) {
    super(i);
  }

  public WrappingFlowLayout(int i, int i1, int i2) {
    super(i, i1, i2);
  }

  @Override
  public Dimension preferredLayoutSize(Container container) {
    return computeLayoutSize(container, true);
  }

  @Override
  public Dimension minimumLayoutSize(Container container) {
    var dims = computeLayoutSize(container, false);
    // The minimum width is one horizontal gap plus one pixel narrower than the computed width. For
    // example, 200 with a gap of 5 gives 194.
    dims.width -= getHgap() + 1;
    return dims;
  }

  private int getAvailableWidth(Container container) {
    // Climbs to the first ancestor with a non-zero width, since a container has width 0 before it
    // has been laid out.
    while (container.getSize().width == 0
        && container.getParent() != null)
      container = container.getParent();

    // When no ancestor has a width, the limit is unbounded and every component fits on one row.
    return container.getWidth() == 0 ? Integer.MAX_VALUE : container.getWidth();
  }

  private int getUsableWidth(Container container) {
    var targetWidth = getAvailableWidth(container);
    targetWidth -= getInsetsWidth(container);
    // Inside a valid container under a scroll pane, a further horizontal gap plus one pixel is
    // reserved.
    if (SwingUtilities.getAncestorOfClass(JScrollPane.class, container)
        != null && container.isValid()) {
      targetWidth -= getHgap() + 1;
    }

    return targetWidth;
  }

  private int getInsetsWidth(Container container) {
    Insets insets = container.getInsets();
    // Adds both side insets and one gap on each side. For example, insets of 2 and 3 with a gap of
    // 5 give 15.
    return insets.left + insets.right + getHgap() * 2;
  }

  // Lays the visible components out in rows that wrap at the usable width.
  private Dimension computeLayoutSize(Container container, boolean preferred) {
    // Holding the tree lock keeps the component list and sizes stable while they are measured.
    synchronized (container.getTreeLock()) {
      var targetWidth = getUsableWidth(container);
      Dimension layoutSize = new Dimension(0, 0);
      int rowWidth = 0;
      int rowHeight = 0;
      Component[] components = container.getComponents();

      for (Component comp : components) {
        if (!comp.isVisible()) continue;

        Dimension compSize = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
        // Wraps before a component that would overflow the row. For example, with a target of 100,
        // a gap of 5 and three widths of 40, the rows are 85 (40 + 5 + 40) and 40, giving a width
        // of 85.
        if (rowWidth + compSize.width > targetWidth) {
          addRow(layoutSize, rowWidth, rowHeight);
          rowWidth = 0;
          rowHeight = 0;
        }

        if (rowWidth != 0) {
          rowWidth += getHgap();
        }

        rowWidth += compSize.width;
        rowHeight = Math.max(rowHeight, compSize.height);
      }

      // Closes the last row, which the loop leaves open.
      if (rowWidth > 0) {
        addRow(layoutSize, rowWidth, rowHeight);
      }

      layoutSize.width += getInsetsWidth(container);
      Insets insets = container.getInsets();
      // Adds the top and bottom insets plus one vertical gap at each edge.
      layoutSize.height += insets.top + insets.bottom + getVgap() * 2;
      return layoutSize;
    }
  }

  private void addRow(Dimension layoutSize, int rowWidth, int rowHeight) {
    layoutSize.width = Math.max(layoutSize.width, rowWidth);
    // The vertical gap goes only between rows, not before the first one.
    if (layoutSize.height > 0) {
      layoutSize.height += getVgap();
    }

    layoutSize.height += rowHeight;
  }


}
