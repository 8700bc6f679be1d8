/*
 * Shows the cell grid between the row and column node trees: one toggle button per pair of
 * row-axis and column-axis value nodes, each bound through a CellToggleBinding so that selecting
 * it selects that cell's spec slot. Cell buttons get no place from a layout manager; before each
 * paint, updateBounds sets their bounds from the matching node buttons of the two NodeTreePanels.
 * The panel's sizes follow the trees, with width from the row tree and height from the column
 * tree.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.axis.CellKey;
import com.misalia.app.common.axis.ValueNode;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.Scrollable;

public final class CrossTabPanel extends JPanel implements Scrollable {

	private final DocumentSpecModel model;

	// one toggle button per row/column value pair
	private final Map<CellKey, JToggleButton> cellButtons;

	// supplies the x position and width of the cell buttons
	private final NodeTreePanel rowTree;

	// supplies the y position and height of the cell buttons
	private final NodeTreePanel columnTree;

	// keeps the bindings strongly referenced
	private final List retainedObjects;

	public CrossTabPanel( DocumentSpecModel model,
		NodeTreePanel rowTree,
		NodeTreePanel columnTree) {

		this.model = model;
		// The capacity is only a hint taken from the spec count; the map ends up holding one entry
		// per row and column value pair.
		this.cellButtons = new HashMap<>(model.getSpecModel().getCellSpecs().size());

		this.rowTree = rowTree;
		this.columnTree = columnTree;
		this.retainedObjects = new ArrayList<>();

		createCellButtons();
	}

	private void createCellButtons() {

		// Example: three row values and four column values give twelve buttons, each keyed by its
		// row key and column key.
		for ( ValueNode rowNode : (List<ValueNode>) (List) model.getSpecModel().getRowAxis().getValueNodes()) {

			for(ValueNode columnNode : (List<ValueNode>) (List) model.getSpecModel().getColumnAxis().getValueNodes()) {

				CellKey key =
					new CellKey(rowNode.getKey(),
						columnNode.getKey());

				JToggleButton button = new JToggleButton();
				// retain keeps the binding reachable for as long as this panel is.
				ComponentBinder.bindSelected(model, button, retain(new CellToggleBinding(model,
					key, button, DocDesignIcons.cellSpecIcon )));

				cellButtons.put(key, button);
				add(button);
			}
		}
	}

	/**
	 * Returns the first selected button in the HashMap's unspecified order, or null when none is
	 * selected.
	 */
	JComponent getSelectedButton() {

		for( AbstractButton button : cellButtons.values() ) {

			if(button.isSelected()) return button;
		}

		return null;
	}

	@Override
	public Dimension getPreferredSize() {

		Dimension rowPrefSize = rowTree.getPreferredSize();
		Dimension columnPrefSize = columnTree.getPreferredSize();

		// Example: a row tree of 600 by 40 and a column tree of 120 by 300 give 600 by 300.
		return new Dimension( rowPrefSize.width, columnPrefSize.height );
	}

	@Override
	public Dimension getMaximumSize() {

		Dimension rowPrefSize = rowTree.getMaximumSize();
		Dimension columnPrefSize = columnTree.getMaximumSize();

		return new Dimension( rowPrefSize.width, columnPrefSize.height );
	}

	@Override
	public Dimension getMinimumSize() {

		Dimension rowPrefSize = rowTree.getMinimumSize();
		Dimension columnPrefSize = columnTree.getMinimumSize();

		return new Dimension( rowPrefSize.width, columnPrefSize.height );
	}


	@Override
	protected void paintComponent(Graphics g) {

		// Bounds are set first, so the child buttons are painted at their current places.
		updateBounds();
		super.paintComponent(g);
	}

	// aligns each cell button with its row and column node buttons;
	// cells whose nodes have no button any more are dropped from the map and the panel
	private void updateBounds() {

		// Keys to drop are gathered here and removed after the loop, since removing from the map
		// while iterating its entry set would throw ConcurrentModificationException.
		Set transientButtonKeys = new HashSet<>();

		for(Map.Entry<CellKey, JToggleButton> entry :
			cellButtons.entrySet() ) {

			CellKey key = entry.getKey();
			JToggleButton button = entry.getValue();

			ValueNode rowNode = model.getSpecModel().getRowAxis().getValueNode( key.getRowKey() );
			ValueNode columnNode = model.getSpecModel().getColumnAxis().getValueNode( key.getColumnKey() );

			JComponent rowButton = rowTree.getButton( rowNode );
			JComponent columnButton = columnTree.getButton( columnNode );

			// A cell dropped here is not recreated, because cell buttons are built only in the
			// constructor.
			if( rowButton == null || columnButton == null ) {

				transientButtonKeys.add( key );
				remove( button );
				continue;
			}

			Rectangle bounds = new Rectangle(  );
			// The x offset is taken within the row tree, so cells line up only while this panel
			// and that tree share an x origin; the same holds for y and the column tree.
			bounds.x = ComponentSizer.xRelativeTo( rowButton, rowTree );
			bounds.y = ComponentSizer.yRelativeTo( columnButton, columnTree );
			bounds.width = rowButton.getWidth();
			bounds.height = columnButton.getHeight();

			button.setBounds( bounds );
		}

		cellButtons.keySet().removeAll( transientButtonKeys );
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {

		Dimension rowPrefSize = rowTree.getPreferredSize();
		Dimension columnPrefSize = columnTree.getPreferredSize();

		return new Dimension( rowPrefSize.width, columnPrefSize.height + 40);
	}

	private <T> T retain( T obj ) {

		this.retainedObjects.add( obj );
		return obj;
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 10;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 200;
	}

	/**
	 * Not tracking the viewport keeps the panel at its preferred size, so scroll bars appear when
	 * the view is smaller.
	 */
	@Override
	public boolean getScrollableTracksViewportWidth() {
		return false;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
}
