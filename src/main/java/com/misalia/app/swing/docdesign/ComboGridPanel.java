package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.structure.IndexNode;
import com.misalia.app.common.structure.SpecRef;
import com.misalia.app.uimodel.ledger.DocumentModel;
import com.misalia.app.common.swing.CellEditApplier;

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

/**
 * Grid of toggle buttons, one for every row and column index pair, placed against the row and
 * column tree panels.
 *
 */
public final class ComboGridPanel extends JPanel  implements Scrollable {


  /**
   * Linked data set.
   */
  private final DocumentModel model;


  /**
   * Toggle buttons for every cell of the current document, indexed by associated cell reference.
   */
  private final Map< SpecRef, JToggleButton> buttons;


  /**
   * Panel with the row tree.
   */
  private final NodeTreePanel rowPanel;


  /**
   * Panel with the column tree.
   */
  private final NodeTreePanel colPanel;


  /**
   * Keeps a reference to each state object bound to a button herein.
   *
   * @see #track
   */
  private final List tracked;


  /**
   * Layout the panel with the given row and column panels. Add a
   * {@link javax.swing.JToggleButton toggle button} for every cell in the grid.
   * 
   * @param model Main data object.
   * @param primaryPanel Container with the row tree.
   * @param secondaryPanel  Container with the column tree.
   *
   * @see #buttons
   * @see #tracked
   */
  public ComboGridPanel( DocumentModel model, NodeTreePanel primaryPanel , NodeTreePanel secondaryPanel ) {

    // Initialize fields used whenever a new button is created.
    this.model = model;
    this.tracked = new ArrayList();

    // Initialize the collection of cell toggles and add a cell selection button for every cell in
    // the grid.
    int expected = model.getGrid().getCells().size();
    // The cell count is used only as the initial map capacity; the button count is row index nodes
    // times column index nodes.
    this.buttons = new HashMap<>(expected);
    this.rowPanel = primaryPanel;
    this.colPanel = secondaryPanel;
    // addButtons runs last because it uses the model and the button map.
    addButtons();

  }  // end constructor


  /**
   * Create all of the button objects associated with the leaf index pairs of the grid.
   */
  private void addButtons() {

    // For each row index...
    for( IndexNode rx : this.model.getGrid().getRowTree().getIndexNodes()) {

      // For each column index...
      for( IndexNode cx : this.model.getGrid().getColumnTree().getIndexNodes()) {

        // Define a button to toggle the cell spanned by this row and column pair.
        SpecRef cellRef = new SpecRef(rx.getKey(), cx.getKey());
        // One button per row and column index pair, so 3 row and 4 column index nodes give 12
        // buttons.
        JToggleButton button = new JToggleButton();

        // Bind this button to the data object.
        Bindings.bind( this.model, button, track(
            new ToggleCellAction( this.model, cellRef, button, Icons.selectedIcon)));
        
        // Add the button to this composite component and to the button map.
        this.buttons.put( cellRef, button);
        // The button's final position is set in paintComponent, from the tree panel buttons.
        add( button);

      }
    }

  }  // end addButtons method


  /**
   * Returns the first selected button in HashMap order, or null if none is selected.
   */
  JComponent selectedButton() {
    for( AbstractButton button: this.buttons.values()) {
      if( button.isSelected()) return button;
    }
    return null;
  }


  /**
   * Place the width of the {@link #rowPanel} and the height of the {@link #colPanel}.
   */
  @Override
  public Dimension getPreferredSize() {
    Dimension rowSize = this.rowPanel.getPreferredSize();
    Dimension colSize = this.colPanel.getPreferredSize();
    // The grid takes its x extent from the row panel and its y extent from the column panel, the
    // same sources paintComponent uses to place the cells.
    return new Dimension( rowSize.width, colSize.height);
  }


  /**
   * Place the width of the {@link #rowPanel} and the height of the {@link #colPanel}.
   */
  @Override
  public Dimension getMaximumSize() {
    Dimension rowSize = this.rowPanel.getMaximumSize();
    Dimension colSize = this.colPanel.getMaximumSize();
    return new Dimension( rowSize.width, colSize.height);
  }


  /**
   * Place the width of the {@link #rowPanel} and the height of the {@link #colPanel}.
   */
  @Override
  public Dimension getMinimumSize() {
    Dimension rowSize = this.rowPanel.getMinimumSize();
    Dimension colSize = this.colPanel.getMinimumSize();
    return new Dimension( rowSize.width, colSize.height);
  }


  /**
   * Update the display of the container by rearranging buttons. The layout is performed before
   * invocation of the paint in order to ensure that the button positions are correctly laid out.
   * A button is dropped from the map and the panel if either its row or its column node has no
   * button in the tree panels.
   *
   * @param graphics Properties of the render environment.
   *
   */
  @Override
  protected void paintComponent(Graphics graphics) {

    // The cell buttons are not placed by the layoutManager, so explicitly set their bounds.
    // Start by collecting the cell buttons whose row and column source buttons have been removed.
    Set deletedCells= new HashSet();

    // Stale keys are collected first and removed after the loop; removing them from the map during
    // iteration would throw ConcurrentModificationException.
    for( Map.Entry mapEntry: this.buttons.entrySet()) {

      // catalog the cell that is being placed into its button.
      SpecRef catalogEntry = (SpecRef) mapEntry.getKey();
      JToggleButton toggleButton = (JToggleButton) mapEntry.getValue();

      // Find the row and column nodes for this button.
      IndexNode rowNode = this.model.getGrid().getRowTree().findIndexNode( catalogEntry.getRowKey());
      // findIndexNode may return null for a removed key; buttonFor then returns null and the cell
      // is dropped below.
      IndexNode colNode = this.model.getGrid().getColumnTree().findIndexNode( catalogEntry.getColumnKey());

      // Find the corresponding buttons in the row and column panels.
      JComponent rowButton = rowPanel.buttonFor( rowNode);
      JComponent colButton = colPanel.buttonFor( colNode);

      // If either the row tree or the column tree does not have the button related to
      // the cell, then no position can be assigned to it.
      if( rowButton == null || colButton == null) {
        // Take note of the cell associated with this button and continue with the next element.
        deletedCells.add( catalogEntry);
        // No bounds are set for a dropped cell; its button leaves this panel.
        remove( toggleButton);
        continue;
      }

      // Set the toggle button's position and size.
      toggleButton.setBounds(
          CellEditApplier.getXWithin( rowButton, this.rowPanel),
          CellEditApplier.getYWithin( colButton, this.colPanel),
          rowButton.getWidth(),
          colButton.getHeight());

    }  // end button setting

    // The map entries of the removed buttons are dropped too.
    this.buttons.keySet().removeAll( deletedCells);

    // All of the toggle buttons have been moved to their locations.  Proceed with the
    // panel painting operation.
    super.paintComponent( graphics);

  }  // end paintComponent method


  /**
   * Report the preferred size of the viewport.
   *
   * @return Size of this component in pixels.
   *
   */
  public Dimension getPreferredScrollableViewportSize() {
    Dimension rowSize = this.rowPanel.getPreferredSize();
    Dimension colSize = this.colPanel.getPreferredSize();
    // Adds 40 pixels to the column panel's height, so 300 becomes 340.
    return new Dimension( rowSize.width, colSize.height + 40);
  }  // end getPreferredScrollableViewportSize method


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
  }  // end track method


  /**
   * Report the <code>getScrollableUnitIncrement</code> method result.
   *
   * @see javax.swing.Scrollable#getScrollableUnitIncrement
   */
  public int getScrollableUnitIncrement( Rectangle rectangle, int nbr1, int nbr2) { return 10; }

  /**
   * Report the <code>getScrollableBlockIncrement</code> method result.
   *
   * @see javax.swing.Scrollable#getScrollableBlockIncrement
   */
  public int getScrollableBlockIncrement( Rectangle rectangle, int nbr1, int nbr2) { return 200; }

  /**
   * Report <code>false</code>.
   *
   * @see javax.swing.Scrollable#getScrollableTracksViewportWidth
   */
  public boolean getScrollableTracksViewportWidth() { return false; }

  /**
   * Report <code>false</code>.
   *
   * @see javax.swing.Scrollable#getScrollableTracksViewportHeight
   */
  public boolean getScrollableTracksViewportHeight() { return false; }

}
