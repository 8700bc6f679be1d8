/*
 * Base for the document tables. Subclasses supply configureColumn, which runs on each column just
 * before it is added and again on every column whenever updateColumns is called. Each instance
 * also keeps a FocusOwnerTracker: removeNotify detaches it from the focus manager's
 * permanentFocusOwner listeners and addNotify recreates it. Font metrics are cached on first
 * request.
 */
package com.misalia.app.swing.document;

import com.misalia.base.ui.swing.FocusOwnerTracker;

import java.awt.FontMetrics;
import java.awt.KeyboardFocusManager;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

abstract class BaseDocumentTable extends JTable {
  private FontMetrics fontMetrics;
  private FocusOwnerTracker focusListener;

  BaseDocumentTable() {
    KeyboardFocusManager keyboardFocusManager = KeyboardFocusManager
        .getCurrentKeyboardFocusManager();
    focusListener = new FocusOwnerTracker(this, keyboardFocusManager);
  }

  @Override
  public void addNotify() {
    super.addNotify();
    // removeNotify clears the tracker, so a table shown again after removal gets a new one here;
    // on first display the constructor's tracker is kept.
    if (focusListener == null) {
      focusListener = new FocusOwnerTracker(this,
          KeyboardFocusManager.getCurrentKeyboardFocusManager());
    }
  }

  @Override
  public final void removeNotify() {
    KeyboardFocusManager.getCurrentKeyboardFocusManager()
        .removePropertyChangeListener("permanentFocusOwner", focusListener);
    focusListener = null;
    super.removeNotify();
  }

  @Override
  public final void addColumn(TableColumn tableColumn) {
    configureColumn(tableColumn);
    super.addColumn(tableColumn);
  }

  final FontMetrics cachedFontMetrics() {
    return getCachedFontMetrics();
  }

  /**
   * Computed from the font current at the first call and returned unchanged afterwards.
   */
  final FontMetrics getCachedFontMetrics() {
    if (fontMetrics == null) {
      fontMetrics = getFontMetrics(getFont());
    }
    return fontMetrics;
  }

  final void updateColumns() {
    Enumeration<TableColumn> columns = getColumnModel().getColumns();
    while (columns.hasMoreElements()) {
      TableColumn tableColumn = columns.nextElement();
      configureColumn(tableColumn);
    }
  }

  abstract void configureColumn(TableColumn tableColumn);
}
