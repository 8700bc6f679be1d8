/*
 * Relays a document's content changes to a DocumentTable2 as a scheduled refresh, skipping them
 * while the table's updates are suspended; cell change and editing events are ignored.
 */
package com.misalia.app.swing.document;

import com.misalia.base.core.model.ModelFilter;
import com.misalia.app.common.changes.tracking.CellChange;
import com.misalia.app.common.events.DocumentChangeListener;
import com.misalia.app.common.events.EditedDocument;

final class RefreshListener2 implements DocumentChangeListener {

  final DocumentTable2 table;

  RefreshListener2(final DocumentTable2 table) {
    this.table = table;
  }

  public void cellsChanged(final EditedDocument document, final ModelFilter filter, final CellChange event) {
    // ignore
  }

  public void editingStarted() {

  }

  public void editingStopped() {

  }

  public void contentChanged() {
    // resumeUpdates schedules one refresh itself, which covers the changes dropped here.
    if (table.suspended) {
      return;
    }
    table.scheduleRefresh();
  }
}
