/*
 * Lays cell toggle buttons over the area spanned by two NodeTreePanels, one cell for each pair of
 * a primary-axis and a secondary-axis element, each bound to a CellSelection on the shared
 * SpecEditorModel. Cells are placed by hand on every paint. Each cell takes its x position and
 * width from its element's button in rowTree, and its y position and height from the matching
 * button in columnTree. The panel's own sizes are borrowed the same way: width from rowTree,
 * height from columnTree.
 */
package com.misalia.app.swing.docdesign;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.document.AxisElement;
import com.misalia.app.common.axis.CellKey;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.uimodel.documentform.SpecEditorModel;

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
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.Scrollable;

/** 列ノードと行ノードの組み合わせで構成されるセルを自由配置するパネルです。*/
public final class CellGridPanel extends JPanel implements Scrollable {
	private static final Icon editIcon;

	static {
		editIcon = new FlatSVGIcon(CellGridPanel.class.getClassLoader().getResource("icons/edit.svg"))
			.derive(16, 16);
	}

	private final SpecEditorModel model;
	private final Map<CellKey, JToggleButton> cellButtons;
	private final NodeTreePanel rowTree;
	private final NodeTreePanel columnTree;
	private final List<Object> trackedComponents = new ArrayList<Object>();

	public CellGridPanel(SpecEditorModel model, NodeTreePanel rowTree, NodeTreePanel columnTree) {
		this.model = model;
		// The cell-spec count only sets the map's initial capacity. The map gets one entry for
		// each element pair built below.
		this.cellButtons = new HashMap<CellKey, JToggleButton>(model.getDocument().getCellSpecs().size());
		this.rowTree = rowTree;
		this.columnTree = columnTree;
		this.buildCells();
	}

	private void buildCells() {
		// The nested loops create one button for each element pair. For example, three primary and
		// four secondary elements give twelve buttons, each keyed by the two element ids.
		for (AxisElement row : (List<AxisElement>) (List) model.getDocument().getPrimaryAxis().getElements()) {
			for (AxisElement column : (List<AxisElement>) (List) model.getDocument().getSecondaryAxis().getElements()) {
				final CellKey spec = new CellKey(row.getId(), column.getId());
				JToggleButton button = new JToggleButton();

				ActionBinder.bind(model, button, track(new CellSelection(model, spec, button, editIcon)));
				cellButtons.put(spec, button);

				add(button);
			}
		}
	}

	/** 行または列レイアウトパネル内で選択されているボタンを返します。*/
	JComponent getSelectedButton() {
		for (AbstractButton button : cellButtons.values()) {
			if (button.isSelected()) {
				return button;
			}
		}
		return null;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension rowSize = rowTree.getPreferredSize();
		Dimension columnSize = columnTree.getPreferredSize();
		// For example, a row tree 300 pixels wide and a column tree 120 pixels tall give a
		// preferred size of 300 by 120.
		return new Dimension(rowSize.width, columnSize.height);
	}

	@Override
	public Dimension getMaximumSize() {
		Dimension rowSize = rowTree.getMaximumSize();
		Dimension columnSize = columnTree.getMaximumSize();
		return new Dimension(rowSize.width, columnSize.height);
	}

	@Override
	public Dimension getMinimumSize() {
		Dimension rowSize = rowTree.getMinimumSize();
		Dimension columnSize = columnTree.getMinimumSize();
		return new Dimension(rowSize.width, columnSize.height);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Bounds are recomputed before each paint, so the cells follow the trees' current button
		// geometry after a resize.
		layoutCells();
		super.paintComponent(g);
	}

	private void layoutCells() {
		// Keys are collected here and removed after the loop, because removing from cellButtons
		// while iterating its entry set would throw a ConcurrentModificationException.
		Set<CellKey> lostComponents = new HashSet<CellKey>();

		for (Map.Entry<CellKey, JToggleButton> entry : cellButtons.entrySet()) {
			CellKey spec = entry.getKey();
			JToggleButton cell = entry.getValue();
			AxisElement row = model.getDocument().getPrimaryAxis().findElement(spec.getPrimaryId());
			AxisElement column = model.getDocument().getSecondaryAxis().findElement(spec.getSecondaryId());

			JComponent rowElement = rowTree.getButton(row);
			JComponent columnElement = columnTree.getButton(column);

			// If either tree has no button for a cell's element, the cell is taken off the panel
			// and dropped from the map, so later paints skip it.
			if ((rowElement == null) || (columnElement == null)) {
				lostComponents.add(spec);
				remove(cell);
				continue;
			}

			cell.setBounds(
				FormLayouts.getXWithin(rowElement, rowTree),
				FormLayouts.getYWithin(columnElement, columnTree),
				rowElement.getWidth(),
				columnElement.getHeight());
		}

		cellButtons.keySet().removeAll(lostComponents);
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		Dimension rowSize = rowTree.getPreferredSize();
		Dimension columnSize = columnTree.getPreferredSize();
		// The viewport asks for 40 pixels more height than the column tree's preferred height.
		return new Dimension(rowSize.width, columnSize.height + 40);
	}

	private <T> T track(T component) {
		trackedComponents.add(component);
		return component;
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 10;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		// Scrolling moves 10 pixels per unit step and 200 pixels per block step.
		return 200;
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		return false;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
}
