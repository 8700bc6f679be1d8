package com.misalia.app.swing.common;

import javax.swing.JFrame;

import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.BooleanBinding;

/**
 * Umschalter für eine Darstellungsart.
 */
public final class OptionToggle implements BooleanBinding {

  /** Fenster, das neu gezeichnet wird */
  private final JFrame frame;

  /** Panelmodel */
  private final FormGadgetBase model;

  /** Verwalter der Darstellungsart */
  private final DisplayMethodManager owner;

  /** zur Auswahl */
  private final DisplayMethod value;



  /**
   * Erzeugt einen Wahrheitswertgeber für eine Darstellungsart
   * @param frame Fenster, das neu gezeichnet wird
   * @param model geöffnetes Dokument
   * @param owner Verwalter der Darstellungsart
   * @param value Wert für diesen Taster
   */
  public OptionToggle(
      JFrame frame,
      FormGadgetBase model,
      DisplayMethodManager owner,
      DisplayMethod value) {
    this.frame = frame;
    this.model = model;
    this.owner = owner;
    this.value = value;
  }



  public boolean isNotReadOnly() {
    // True exactly when the panel model is not read-only.
    if (this.model.isReadOnly())
      return false;
    return true;
  }



  @Override
  public boolean isSelected() {
    // Identity comparison: the toggle is selected only while the manager holds this very value.
    return owner.getDisplayMethod() == value;
  }



  @Override
  public void setSelected(boolean enabled) {
    // Deselecting is ignored. The method changes only when another toggle is selected, as in a
    // radio group.
    if (!enabled)
      return;
    // The whole root pane is then repainted so the new display method shows throughout the window.
    owner.setDisplayMethod(this.value);
    // Fenster neu zeichnen
    frame.getRootPane().repaint();
  }
}
