package com.misalia.app.swing.docdesign;

import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.axis.AxisNode;
import com.misalia.app.common.axis.AxisRootNode;
import com.misalia.app.common.axis.NodeType;
import com.misalia.app.common.axis.ValueNode;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.structure.GroupNode;
import com.misalia.app.common.structure.IndexNode;
import com.misalia.app.uimodel.ledger.DocumentModel;
import com.misalia.basis.util.text.StringResolver;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.Scrollable;

/**
 * Shows one axis of the document spec as nested panels with a toggle button per node. As a
 * Scrollable that tracks neither viewport dimension, it keeps its preferred size and scrolls
 * instead of shrinking.
 */
public class NodeTreePanel extends JPanel implements Scrollable {

	public static final boolean DEFAULT_ON = true;

	public static final boolean DEFAULT_OFF = false;


	private static final Class ownerClass = NodeTreePanel.class;
	private static final Logger logger = new Logger( ownerClass );

	// handed to the resize listener
	private final JFrame frame;

	private final DocumentSpecModel model;

	/**
	 * True shows the column axis, false the row axis.
	 */
	private final boolean rightSide;

	// the axis whose nodes this panel shows
	private final AxisRootNode rootNode;

	// used to label the value node buttons
	private final ViewContext translator;

	// the button of each axis node; the cross tab panel
	// uses them to place its cell buttons
	private final Map<AxisNode, AbstractButton> buttonsByNode;

	// keeps the bindings strongly referenced
	private final List retainedObjects;

	// listens for resizes of every node button
	private final NodeResizeListener resizeListener;

	public NodeTreePanel(JFrame f, DocumentSpecModel m, ViewContext translator, boolean rightSide) {

		super(new BorderLayout(  ));

		this.frame = f;

		// The listener must exist before buildNodePanel runs, because each node button registers
		// it.
		this.resizeListener = new NodeResizeListener(f);
		this.model = m;
		this.translator = translator;
		this.rightSide = rightSide;
		this.rootNode = rightSide? m.getSpecModel().getColumnAxis() :
			m.getSpecModel().getRowAxis();
		// The map and list are created before the panel tree is built, because building fills
		// both.
		this.buttonsByNode = new HashMap<AxisNode, AbstractButton>();
		this.retainedObjects = new ArrayList<>();

		// make a heirarchy of panels
		// that arranges the buttons on the
		// axis in either a horizontal or vertical
		// configuration
		add( buildNodePanel( rootNode.isHorizontal(), rootNode ));
	}

	/**
	 * The spec editor of the design view, whose selection the node buttons follow; null for a
	 * DocumentSpecModel's tree.
	 */
	private com.misalia.app.uimodel.documentform.SpecEditorModel specEditor;

	/**
	 * The row (isRow true) or column axis of the spec that the spec editor edits, for its design
	 * view's outline; selecting a node's button selects the node in the editor.
	 */
	public NodeTreePanel(JFrame f, com.misalia.app.uimodel.documentform.SpecEditorModel m,
			com.misalia.basis.util.collections.Translator translator, boolean isRow) {

		super(new BorderLayout(  ));

		this.frame = f;
		this.resizeListener = new NodeResizeListener(f);
		this.model = null;
		this.specEditor = m;
		this.translator = translator instanceof ViewContext ? (ViewContext) translator : translator::translate;
		this.rightSide = !isRow;
		this.rootNode = isRow ? m.getDocument().getRowAxis() : m.getDocument().getColumnAxis();
		this.buttonsByNode = new HashMap<AxisNode, AbstractButton>();
		this.retainedObjects = new ArrayList<>();

		add( buildNodePanel( rootNode.isHorizontal(), rootNode ));
	}

	/** The button of each row or column of a design of the editor; null for a DocumentSpecModel's tree. */
	private Map<IndexNode, AbstractButton> buttonsByIndex;

	/**
	 * The rows (rightSide false) or the columns of the grid of a design of the editor (its {@code
	 * SidePanel}), a toggle button per row or column, labelled with its position and name.
	 */
	public NodeTreePanel(JFrame f, DocumentModel m, StringResolver formatter, boolean rightSide) {

		super(new BorderLayout(  ));

		this.frame = f;
		this.resizeListener = new NodeResizeListener(f);
		this.model = null;
		this.translator = formatter;
		this.rightSide = rightSide;
		this.rootNode = null;
		this.buttonsByNode = new HashMap<AxisNode, AbstractButton>();
		this.retainedObjects = new ArrayList<>();
		this.buttonsByIndex = new HashMap<IndexNode, AbstractButton>();

		GroupNode tree = rightSide ? m.getGrid().getColumnTree() : m.getGrid().getRowTree();
		JPanel nodes = new JPanel();
		nodes.setLayout(new BoxLayout(nodes, rightSide ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS));
		for (IndexNode node : tree.getIndexNodes()) {
			JToggleButton button = new JToggleButton();
			Bindings.bind(m, button, retain(new IndexedLabel(formatter, node)));
			button.addComponentListener(resizeListener);
			buttonsByIndex.put(node, button);
			nodes.add(button);
		}
		add(nodes);
	}

	/**
	 * The button of a row or column of a design of the editor; null where this tree has none.
	 */
	JComponent buttonFor(IndexNode node) {
		return buttonsByIndex == null ? null : buttonsByIndex.get(node);
	}

	/**
	 * Returns its argument, so a binding can be kept and passed on in one expression.
	 */
	private <T> T retain( T obj ) {

		this.retainedObjects.add( obj );
		return obj;
	}

	/**
	 * Returns null for a node that has no button in this tree.
	 */
	JComponent getButton( AxisNode n ) {
		return buttonsByNode.get( n );
	}

	// builds nested panels holding the node's button and,
	// recursively, the panels of its children, laid out
	// horizontally or vertically depending on the axis
	private JPanel buildNodePanel( boolean align, AxisNode node ) {

		AbstractButton nodeButton;

		int childCount = node.getChildren().size();
		// Horizontal axes put the button WEST and lay the children out along X; vertical axes put
		// it NORTH and lay them out along Y.
		String alignment = align ? BorderLayout.WEST : BorderLayout.NORTH;


		int axisAlignment = align ?
				BoxLayout.X_AXIS : BoxLayout.Y_AXIS;

		nodeButton = createButton( node );
		// Selecting the button selects this node in the model; deselecting has no effect on the
		// model.
		if ( specEditor != null ) {
			ComponentBinder.bindSelected( specEditor, nodeButton, retain( new NodeSelection( specEditor, node ) ) );
		} else
		ComponentBinder.bindSelected( model, nodeButton, retain( new NodeSelectionState
			(model, node) ) );
		nodeButton.addComponentListener( resizeListener );
		buttonsByNode.put( node, nodeButton );


		JPanel nodePanel = new JPanel( new BorderLayout());

		// A leaf value or axis node fills its panel. Any other leaf keeps its button at the edge,
		// with glue filling the rest.
		if(childCount == 0) {

			if(  node.getType() ==  NodeType.VALUE ||
				 node.getType() ==  NodeType.AXIS ) {

				nodePanel.add( nodeButton, BorderLayout.CENTER);
			}
			else {

				nodePanel.add( nodeButton, alignment );

				Component gluePlaceholder = Box.createGlue();
				nodePanel.add( gluePlaceholder, BorderLayout.CENTER );
			}

		}
		else {

			nodePanel.add(nodeButton, alignment);

			JPanel childPanel = new JPanel();
			childPanel.setLayout(new BoxLayout(childPanel, axisAlignment));

			// Unchecked cast: the element type of getChildren is not checked at run time.
			for(AxisNode child : (List<AxisNode>) (List) node.getChildren()) {

				// The same alignment is passed down, so one tree never mixes directions. Recursion
				// depth equals the tree depth.
				childPanel.add( buildNodePanel( align, child ));
			}

			nodePanel.add(childPanel, BorderLayout.CENTER );
		}

		return nodePanel;
	}

	/**
	 * Only AXIS, LOOP and VALUE nodes are supported; any other type throws
	 * IllegalArgumentException.
	 */
	private AbstractButton createButton( AxisNode node ) {

		final AbstractButton nodeButton;

		if( node.getType() ==  NodeType.AXIS ) {

			Icon icon = ((AxisRootNode)node).isHorizontal() ?
				DocDesignIcons.rowAxisIcon :
				DocDesignIcons.columnAxisIcon;

			nodeButton = createIconButton( icon );

		}
		else if( node.getType() ==  NodeType.LOOP ) {

			nodeButton = createIconButton( DocDesignIcons.loopIcon );
		}
		else if( node.getType() ==  NodeType.VALUE ) {

			ValueNode numberedNode = (ValueNode)node;
			JToggleButton valButton = new JToggleButton();
			// The text follows the node through NumberedNodeLabel, e.g. "(1) " followed by the
			// translated name.
			ComponentBinder.bindButtonText( specEditor != null ? specEditor : model, valButton, retain(new NumberedNodeLabel
				( translator, numberedNode ) ) );

			valButton.setIcon( DocDesignIcons.columnOrRowIcon );
			nodeButton = valButton;
		}
		else {

			throw new IllegalArgumentException( "Unexpected node type [" +
				node.getType() + "]" );
		}

		return nodeButton;
	}

	/**
	 * Width is fixed at 24 px, while the height stays at the look and feel's preferred height.
	 */
	private JToggleButton createIconButton( Icon icon ) {

		JToggleButton iconButton = new JToggleButton(icon);
		Dimension d = iconButton.getPreferredSize();
		Dimension fixedSize = new Dimension(24, d.height );
		iconButton.setPreferredSize(fixedSize);

		return iconButton;
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {

		return getPreferredSize();
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		// Both unit and block scrolling move 10 px.
		return 10;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 10;
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		return false;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}


	/**
	 * Returns a selected button, or null if none is selected. HashMap order is unspecified, so if
	 * several are selected, which one comes back is not fixed.
	 */
	JComponent getSelectedButton() {

		for( AbstractButton button : buttonsByNode.values() ) {

			if(button.isSelected()) return button;
		}

		return null;
	}
}
