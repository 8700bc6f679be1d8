package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.command.Command;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/**
 * The grid of the document spec in the form design panel: the row axis's node tree along the
 * top, the column axis's node tree at the right and, between them, the cross table of the cells.
 * The cross table shares the row tree's left edge and the column tree's top edge, so its cell
 * buttons line up with the node buttons they stand for. Above it, the tool bar of the model's
 * edits of the axes and cells; after each, the grid is built again for the changed spec.
 */
class SpecGridPanel extends JPanel {

	private final JFrame frame;
	private final ViewContext session;
	private final DocumentSpecModel model;
	private final JPanel grid = new JPanel( new BorderLayout() );

	SpecGridPanel( JFrame frame, BundleLoader context, ViewContext session, DocumentSpecModel model ) {

		super( new BorderLayout() );
		this.frame = frame;
		this.session = session;
		this.model = model;

		CaptionBundle captions = context.getCaptions( Captions.class );
		JToolBar tools = new JToolBar( JToolBar.HORIZONTAL );
		tools.setFloatable( false );
		tools.add( toolButton( captions, "button.add.column.row", DocDesignIcons.columnOrRowIcon, model.getAxisAddAction() ) );
		tools.add( toolButton( captions, "button.add.loop", DocDesignIcons.loopIcon, model.getLoopAddAction() ) );
		tools.add( toolButton( captions, "button.add.cell.spec", DocDesignIcons.cellSpecIcon, model.getPairAction() ) );
		tools.add( toolButton( captions, "button.delete", DocDesignIcons.deleteIcon, model.getCompositeAction() ) );
		tools.add( toolButton( captions, "button.forward", DocDesignIcons.forwardIcon, model.getShiftAction() ) );
		tools.add( toolButton( captions, "button.move.backward", DocDesignIcons.backwardIcon, model.getReverseAction() ) );
		add( tools, BorderLayout.NORTH );
		add( grid, BorderLayout.CENTER );
		buildGrid();
	}

	/** The trees and cells of the spec as it stands: they hold no button for nodes added later. */
	private void buildGrid() {

		grid.removeAll();
		NodeTreePanel rowTree = new NodeTreePanel( frame, model, session, NodeTreePanel.DEFAULT_OFF );
		NodeTreePanel columnTree = new NodeTreePanel( frame, model, session, NodeTreePanel.DEFAULT_ON );
		CrossTabPanel crossTab = new CrossTabPanel( model, rowTree, columnTree );
		addGrid( grid, rowTree, crossTab, columnTree );
		grid.revalidate();
		grid.repaint();
	}

	/** A button that runs the command while it can run, then builds the grid again. */
	private JButton toolButton( CaptionBundle captions, String key, Icon icon, final Command command ) {

		JButton button = new JButton( icon );
		LabelBinder.bind( captions, button, key );
		ComponentBinder.bind( model, button, new ActionSource() {
			@Override
			public boolean canExecute() {
				return command.isEnabled();
			}

			@Override
			public void execute() {
				command.execute();
				buildGrid();
			}
		} );
		return button;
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
