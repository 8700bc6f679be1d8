package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The grid of the document spec in the form design panel: the row axis's node tree along the
 * top, the column axis's node tree at the right and, between them, the cross table of the cells.
 * The cross table shares the row tree's left edge and the column tree's top edge, so its cell
 * buttons line up with the node buttons they stand for.
 */
class SpecGridPanel extends JPanel {

	SpecGridPanel( JFrame frame, BundleLoader context, ViewContext session, DocumentSpecModel model ) {

		super( new BorderLayout() );

		NodeTreePanel rowTree = new NodeTreePanel( frame, model, session, NodeTreePanel.DEFAULT_OFF );
		NodeTreePanel columnTree = new NodeTreePanel( frame, model, session, NodeTreePanel.DEFAULT_ON );
		CrossTabPanel crossTab = new CrossTabPanel( model, rowTree, columnTree );
		addGrid( this, rowTree, crossTab, columnTree );
	}

	/**
	 * Lays the trees and the cells out in the panel, as this panel does ({@link SidePanel} too).
	 */
	static void addGrid( JPanel panel, JComponent rowTree, JComponent cells, JComponent columnTree ) {

		JPanel grid = new JPanel( new GridBagLayout() );
		grid.add( rowTree, cell( 0, 0 ) );
		grid.add( cells, cell( 0, 1 ) );
		grid.add( columnTree, cell( 1, 1 ) );
		// takes the space left over, so the trees keep their preferred sizes at the top left
		GridBagConstraints rest = cell( 2, 2 );
		rest.weightx = 1.0;
		rest.weighty = 1.0;
		grid.add( new JPanel(), rest );

		JScrollPane scroller = new JScrollPane( grid );
		scroller.setBorder( null );
		panel.add( scroller, BorderLayout.CENTER );
	}

	private static GridBagConstraints cell( int x, int y ) {

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		return c;
	}
}
