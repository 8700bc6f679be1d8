package com.misalia.app.swing.docdesign;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import com.misalia.app.uimodel.ledger.DocumentModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

/**
 * The grid of a document's cell specs in the design editor, as {@link SpecGridPanel} shows the form
 * designer's: the row tree on the left, the column tree below, and a toggle per cell between.
 */
class SidePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	SidePanel(JFrame frame, Localizer localizer, StringResolver formatter, DocumentModel model) {

		super(new BorderLayout());

		NodeTreePanel rowTree = new NodeTreePanel(frame, model, formatter, NodeTreePanel.DEFAULT_OFF);
		NodeTreePanel columnTree = new NodeTreePanel(frame, model, formatter, NodeTreePanel.DEFAULT_ON);
		ComboGridPanel cells = new ComboGridPanel(model, rowTree, columnTree);

		SpecGridPanel.addGrid(this, rowTree, cells, columnTree);
	}
}
