package com.misalia.app.swing.docdesign;

import com.misalia.app.uimodel.documentform.SpecEditorModel;
import com.misalia.basis.util.collections.Translator;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The upper part of the design view (its DesignSplitPanel): the outline of the spec that the
 * editor edits, with the row axis's node tree, the column axis's node tree and, between them, the
 * grid of the cells ({@link CellGridPanel}), laid out as the form design panel's grid.
 */
class DesignOutlinePanel extends JPanel {

	DesignOutlinePanel(final JFrame frame, final Translator translator, final SpecEditorModel model) {
		super(new BorderLayout());

		final NodeTreePanel rowTree = new NodeTreePanel(frame, model, translator, true);
		final NodeTreePanel columnTree = new NodeTreePanel(frame, model, translator, false);
		final CellGridPanel cells = new CellGridPanel(model, rowTree, columnTree);
		SpecGridPanel.addGrid(this, rowTree, cells, columnTree);
	}
}
