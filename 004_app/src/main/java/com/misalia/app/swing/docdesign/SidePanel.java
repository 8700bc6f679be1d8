package com.misalia.app.swing.docdesign;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.misalia.app.uimodel.ledger.DocumentModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

/**
 * The grid of a document's cell specs in 005's design editor, as {@link SpecGridPanel} shows the
 * form designer's: the row tree on the left, the column tree below, and a toggle per cell between.
 */
class SidePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	SidePanel(JFrame frame, Localizer localizer, StringResolver formatter, DocumentModel model) {

		super(new BorderLayout());

		NodeTreePanel rowTree = new NodeTreePanel(frame, model, formatter, NodeTreePanel.DEFAULT_OFF);
		NodeTreePanel columnTree = new NodeTreePanel(frame, model, formatter, NodeTreePanel.DEFAULT_ON);
		ComboGridPanel cells = new ComboGridPanel(model, rowTree, columnTree);

		JPanel grid = new JPanel(new GridBagLayout());
		grid.add(rowTree, cell(0, 0));
		grid.add(cells, cell(0, 1));
		grid.add(columnTree, cell(1, 1));
		// takes the space left over, so the trees keep their preferred sizes at the top left
		GridBagConstraints rest = cell(2, 2);
		rest.weightx = 1.0;
		rest.weighty = 1.0;
		grid.add(new JPanel(), rest);

		JScrollPane scroller = new JScrollPane(grid);
		scroller.setBorder(null);
		add(scroller, BorderLayout.CENTER);
	}

	private static GridBagConstraints cell(int x, int y) {

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		return c;
	}
}
