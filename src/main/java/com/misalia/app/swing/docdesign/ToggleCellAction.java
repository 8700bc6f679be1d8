package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ToggleState;
import com.misalia.app.common.structure.SpecRef;
import com.misalia.app.uimodel.ledger.DocumentModel;
import com.misalia.basis.util.lang.Equality;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Selection state of a cell toggle button, kept in step with the model's selected cell.
 *
 */
class ToggleCellAction implements ToggleState {


  /**
   * Sets the {@link #cellKey} of the {@link #model}.
   */
  private final DocumentModel model;
  /**
   * The sole {@link SpecRef} manipulated by this state tracker.
   *
   * @see #model
   */
  private final SpecRef cellKey;
  /**
   * Stores the cell button updated by this tracking object.
   */
  private final JToggleButton button;
  /**
   * Icon shown on the button of a cell the model contains.
   */
  private final Icon renderedIcon;


  /**
   * Link the given cell button to the model.
   *
   * @see #model
   * @see #cellKey
   * @see #button
   */
  public ToggleCellAction( DocumentModel model, SpecRef cellKey, JToggleButton button, Icon renderedIcon) {
    this.model = model;
    this.cellKey = cellKey;
    this.button = button;
    this.renderedIcon = renderedIcon;
  }


  /**
   * Asking for the enabled state also repaints the button's background and icon from the model, so
   * every query refreshes the look. The answer is always true.
   */
  public boolean isEnabled() {

    // Cells the model contains keep the default background; the others are dark gray.
    boolean selected = this.model.containsCell( this.cellKey);
    // A null background makes the button use its parent's background.
    Color backgroundColor = selected? null: Color.DARK_GRAY;
    this.button.setBackground(backgroundColor);

    // Only cells the model contains show the icon.
    Icon iconImage = selected? this.renderedIcon: null;
    this.button.setIcon(iconImage);

    return true;

  }  // end isEnabled method


  @Override
  public boolean isSelected() {
    return Equality.areEqual( this.model.getSelectedCell(), this.cellKey);
  }

  public void setSelected( boolean selected) {
    // Unchecking does nothing; the selection changes only when another cell is selected.
    if( !selected) return;
    this.model.selectCell( this.cellKey);
  }


}
