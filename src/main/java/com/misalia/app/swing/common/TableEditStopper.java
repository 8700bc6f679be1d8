package com.misalia.app.swing.common;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;

/**
 * Beendet die Bearbeitung einer Tabellenzelle, wenn der Fokus die Tabelle verläßt.
 */
public final class TableEditStopper implements PropertyChangeListener {

  /** überwachte Tabelle */
  private JTable table;

  /** überwachter Mechanismus */
  private KeyboardFocusManager focusManager;



  /**
   * Erzeugt den Überwacher
   * @param table Tabelle, nie {@code null}
   * @param focusManager Monitor, nie {@code null}
   */
  public TableEditStopper(
      JTable table,
      KeyboardFocusManager focusManager) {
    this.table = table;
    this.focusManager = focusManager;
  }



  /**
   * Prüft bei Fokuswechsel, ob die Bearbeitung beendet werden muß.
   * @param event Ereignis für den Wechsel
   */
  @Override
  public void propertyChange(PropertyChangeEvent event) {
    // Acts only while a cell is being edited.
    if (!table.isEditing())
      return;

    // The permanent owner ignores temporary focus moves, such as an open popup, so those do not
    // end editing.
    Component comp = focusManager.getPermanentFocusOwner();
    // Walks up the parents. Reaching the table means focus is still inside it, e.g. in the cell
    // editor. A null owner changes nothing.
    while (comp != null) {
      // Fokus liegt noch in der Tabelle
      if (comp == table)
        return;

      // bis zum Fenster aufsteigen
      if (!(comp instanceof Window)) {
        comp = comp.getParent();
        continue;
      }

      // Fokus liegt außerhalb der Tabelle: Wert übernehmen
      if (!table.getCellEditor().stopCellEditing()) {
        // oder im Fehlerfall verwerfen
        table.getCellEditor().cancelCellEditing();
      }
      // Stops at the first window instead of climbing on past it.
      break;
    }
  }
}
