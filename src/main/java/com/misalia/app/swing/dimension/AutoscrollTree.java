/*
 * JTree that scrolls its enclosing JScrollPane by one unit increment whenever the drag cursor
 * comes within 12 pixels of an edge of the visible area, as drag-and-drop autoscroll expects.
 * getAutoscrollInsets reports that band measured from the full bounds of the tree, and autoscroll
 * does nothing when the tree has no scroll-pane ancestor.
 */
package com.misalia.app.swing.dimension;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

public class AutoscrollTree extends JTree implements Autoscroll {



	public AutoscrollTree(TreeModel model) {
		super(model);
	}

	public AutoscrollTree() {
		super();
	}

	public static final int AUTOSCROLL_MARGIN = 12;

	@Override
	public void autoscroll(Point cursorLocation) {
		JScrollPane scroller =
			(JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
		if (scroller == null) {
			return;
		}
		JScrollBar hBar = scroller.getHorizontalScrollBar();
		JScrollBar vBar = scroller.getVerticalScrollBar();

		Rectangle r = this.getVisibleRect();
		Point p = new Point(cursorLocation);
		// The cursor is moved into visible-area coordinates: with the visible area at y=300 and
		// 200 high, a cursor at y=495 gives p.y=195, and since 200-195=5 is at most 12, the tree
		// scrolls down one unit.
		p.translate(-r.x, -r.y);

		if (p.x <= AUTOSCROLL_MARGIN) {
			// Direction -1 asks for the increment used to scroll up or left; +1 below asks for the
			// one used to scroll down or right.
			int u = hBar.getUnitIncrement(-1);
			hBar.setValue(hBar.getValue() - u);
		}
		if (p.y <= AUTOSCROLL_MARGIN) {
			int u = vBar.getUnitIncrement(-1);
			vBar.setValue(vBar.getValue() - u);
		}
		if (r.width - p.x <= AUTOSCROLL_MARGIN) {
			int u = hBar.getUnitIncrement(1);
			hBar.setValue(hBar.getValue() + u);
		}
		if (r.height - p.y <= AUTOSCROLL_MARGIN) {
			int u = vBar.getUnitIncrement(1);
			vBar.setValue(vBar.getValue() + u);
		}
	}

	@Override
	public Insets getAutoscrollInsets() {
		Rectangle r = this.getVisibleRect();
		Dimension size = this.getSize();
		// With a tree 1000 pixels high and a visible area at y=300 that is 200 high, the top inset
		// is 312 and the bottom inset is 1000-300-200+12=512.
		return new Insets(
			r.y + AUTOSCROLL_MARGIN,
			r.x + AUTOSCROLL_MARGIN,
			size.height - r.y - r.height + AUTOSCROLL_MARGIN,
			size.width - r.x - r.width + AUTOSCROLL_MARGIN);
	}
}
