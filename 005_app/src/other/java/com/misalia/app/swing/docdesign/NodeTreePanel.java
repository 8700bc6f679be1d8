package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.structure.GroupNode;
import com.misalia.app.common.structure.IndexNode;
import com.misalia.app.common.structure.NodeType;
import com.misalia.app.common.structure.ObjectRef;
import com.misalia.app.uimodel.ledger.DocumentModel;
import com.misalia.base.platform.format.StringResolver;
import com.misalia.base.platform.logging.ClassLogger;

import java.awt.BorderLayout;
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
 * Lays out the nodes of the row or column tree of the document as toggle buttons.
 */
public class NodeTreePanel extends JPanel  implements Scrollable
{

  public static final boolean ENABLED = true;
  public static final boolean DISABLED = false;


  /**
   * Class used to tag the logger.
   *
   * @see #ownerTag
   */
  private static final Class classTag = NodeTreePanel.class;

  /**
   * Logger of this class.
   *
   * @see #classTag
   */
  private static final ClassLogger ownerTag = new ClassLogger(NodeTreePanel.classTag);

  /**
   * Main UI component that instantiates these panels.
   */
  private final JFrame frame;

  /**
   * Main data object to hook up the widgets built herein.
   */
  private final DocumentModel model;


  /**
   * Whether this panel shows the column tree ({@code true}) or the row tree.
   */
  private final boolean preferPrimary;


  /**
   * The displayed root of the tree structure of the collection of container elements.
   */
  private final GroupNode rootNode;


  /**
   * Develops the text label for the {@link #buttons}.
   */
  private final StringResolver context;


  /**
   * Associates {@link ObjectRef} objects with the buttons that are linked to the former.
   *
   * @see #buttonFor
   */
  private final Map<ObjectRef, AbstractButton> buttons;

  /**
   * Listens for size changes of the buttons.
   */
  private final ResizeListener resizeListener;


  /**
   * Keeps a reference to each state object bound to a widget herein.
   */
  private final List tracked;


  /**
   * Set up fields for widgets to be laid out.
   *
   * @param model Main data object to hook up the widgets built herein.
   */
  public NodeTreePanel( JFrame owner, DocumentModel model, StringResolver context, boolean preferPrimary) {
    super( new BorderLayout());
    this.frame = owner;
    // The listener is created before buildNode, which registers it on every button.
    this.resizeListener = new ResizeListener( owner);
    this.model = model;
    this.context = context;
    this.preferPrimary = preferPrimary;
    // true selects the column tree and false the row tree.
    this.rootNode = preferPrimary? model.getGrid().getColumnTree(): model.getGrid().getRowTree();
    // The map and the list must exist before buildNode, which fills both.
    this.buttons = new HashMap<>();
    this.tracked = new ArrayList();
    // add without a constraint places the whole tree in CENTER of the BorderLayout.
    add( buildNode( this.rootNode.isVertical(), this.rootNode));
  }


  /**
   * Add the given {@code resource} to the internal list of tracked objects. Return the resource
   * to fill a parameter list.
   *
   * @param resource Already created state object.
   *
   * @see #tracked
   */
  private <T> T  track( T resource) {
    // Holding the state objects here keeps each one reachable for as long as this panel.
    tracked.add( resource);
    return resource;
  }


  /**
   * Look up the button linked to the indicated {@code node}.
   *
   * @param node Accesses the button linked to this object.
   * @return The linked button or {@code null}, if there is none.
   *
   * @see #buttons
   */
  JComponent buttonFor( ObjectRef node) {
    // Returns null for a node that has no button, including null.
    return (JComponent) this.buttons.get( node);
  }


  /**
   * Create the widgets for the given {@code node} and its descendants. If the node has children,
   * the form is [ button | child panel ]; and if the node is childless, the form is [ button |
   * expanding gap ].
   *
   * @param orientation When {@code true}, buttons sit west of their children, which are stacked
   *                    top to bottom; otherwise buttons sit north of children laid left to right.
   * @param node Primary root of the navigated structure.
   * @return Composite component that has everything entailed by the indicated entity.
   *
   * @see #buttons
   */
  private JPanel buildNode( boolean orientation, ObjectRef node) {

    // Get the number of children of the given node.
    final int cc = node.getChildren().size();

    // Calculate the layout handles for the orientation.
    final String exteriorBoundary = orientation? "West": "North";
    // true puts each button west of a top-to-bottom child stack; false puts it north of a
    // left-to-right row.
    final int boxAxis = orientation? BoxLayout.Y_AXIS: BoxLayout.X_AXIS;

    // For the given node, create a button that is bound to the associated entity.
    AbstractButton button = this.createButton( node);

    // Track the button's selection operator.
    Bindings.bind( this.model, button, track(
        new NodeSelectionState(this.model, node)));

    // Register a resize listener with the button.
    button.addComponentListener( resizeListener);

    // Store this button, so its peers can be located.
    this.buttons.put( node, button);

    // Create the container for the node's button and its children.
    JPanel panel = new JPanel( new BorderLayout());

    // If the node has children, create a box panel and populate it with an assembly for each of
    // the children; otherwise, place the button in an otherwise empty panel.
    if( cc == 0) {
      // Childless index and group nodes fill the panel. Other childless nodes keep their size at
      // the edge, and glue takes the rest.
      if( (node.getNodeType() == NodeType.INDEX)
          || (node.getNodeType() == NodeType.GROUP))
      {
        // Index and group leaves fill the whole panel.
        panel.add( button, BorderLayout.CENTER);
      } else {
        panel.add( button, exteriorBoundary);
        panel.add( Box.createGlue(), BorderLayout.CENTER);
      }

    } else {

      // Place the button beside its child assemblage.
      panel.add( button, exteriorBoundary);

      // Populate a box panel with stacked assemblies(buttons and associated child panels), for
      // the child nodes.
      final JPanel childPanel = new JPanel();
      childPanel.setLayout( new BoxLayout( childPanel, boxAxis));

      // Recursion depth equals tree depth. A node reached twice replaces its earlier button in the
      // map.
      for( ObjectRef child: node.getChildren()) childPanel.add( this.buildNode( orientation, child));

      panel.add( childPanel, BorderLayout.CENTER);

    }

    return panel;

  }  // end buildNode method


  /**
   * Create the button for the given {@code node} and return it.
   *
   * @param node The node type determines how the button is rendered.
   * @return Initialized button that can be selected to alter the selection of that entity.
   */
  private AbstractButton createButton( ObjectRef node) {
    // Only group, container and index nodes get buttons; any other type throws below.
    if( node.getNodeType() == NodeType.GROUP) {
      // Group node: the icon depends on its orientation.
      final GroupNode name = (GroupNode) node;
      // Vertical groups show the open icon and the others the closed icon.
      Icon icon = (name).isVertical()? Icons.openIcon: Icons.closedIcon;
      return createIconButton( icon);
    } else if( node.getNodeType() == NodeType.CONTAINER) {
      return createIconButton( Icons.leafIcon);
    } else if( node.getNodeType() == NodeType.INDEX) {
      // Create the button that is linked to the index node and registered with the main data
      // object.
      javax.swing.AbstractButton button = new JToggleButton();
      // The index button's text comes from IndexedLabel, for example "(1) name".
      Bindings.bind( this.model, button, this.track(new IndexedLabel(this.context, (IndexNode) node)));
      button.setIcon( Icons.cellIcon);
      return button;
    }
    throw new IllegalArgumentException( "Unexpected node type [" + node.getNodeType() + "]");
  }


  /**
   * Create a button with a fixed horizontal width and the given {@code icon}.
   *
   * @param icon Suggests the button's content.
   * @return An iconic button.
   */
  private JToggleButton createIconButton( Icon icon)
  {
    JToggleButton button = new JToggleButton( icon);
    Dimension buttonSize = button.getPreferredSize();
    // The width is fixed at 24 pixels while the natural height is kept.
    button.setPreferredSize( new Dimension( 24, buttonSize.height));
    return button;
  }  // end createIconButton method


  /**
   * Report the preferred size of the viewport.
   *
   * @return Size of this component in pixels.
   *
   * @see Scrollable#getPreferredScrollableViewportSize
   */
  public Dimension getPreferredScrollableViewportSize() { return getPreferredSize(); }

  /**
   * Report the <code>getScrollableUnitIncrement</code> method result.
   *
   * @see Scrollable#getScrollableUnitIncrement
   */
  public int getScrollableUnitIncrement( Rectangle visibleRect, int i, int i1) { return 10; }

  /**
   * Report the <code>getScrollableBlockIncrement</code> method result.
   *
   * @see Scrollable#getScrollableBlockIncrement
   */
  public int getScrollableBlockIncrement( Rectangle visibleRect, int i, int i1) { return 10; }

  /**
   * Report <code>false</code>.
   *
   * @see Scrollable#getScrollableTracksViewportWidth
   */
  public boolean getScrollableTracksViewportWidth() { return false; }

  /**
   * Report <code>false</code>.
   *
   * @see Scrollable#getScrollableTracksViewportHeight
   */
  public boolean getScrollableTracksViewportHeight() { return false; }


  /**
   * Returns the first selected button in HashMap order, or null if none is selected. If several
   * are selected, which one comes back is not defined.
   */
  JComponent selectedButton() {
    for( AbstractButton button: this.buttons.values()) {
      if( button.isSelected()) return button;
    }
    return null;
  }


}  // end class NodeTreePanel
