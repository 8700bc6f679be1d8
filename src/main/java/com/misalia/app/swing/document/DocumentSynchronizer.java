/*
 * Pairs the first registered panel of role PRIMARY_TABLE with the first of role SECONDARY_TABLE.
 * Once both exist, the secondary panel takes over the primary's vertical scroll model, one change
 * listener joins the two horizontal scroll models, and the secondary main table is linked to the
 * primary's main and header tables. Registration order decides the pair; later panels of a role
 * already present take no part.
 */
package com.misalia.app.swing.document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoundedRangeModel;
import javax.swing.JScrollPane;

public class DocumentSynchronizer {
  private final List<DocumentPanel> panels = new ArrayList<DocumentPanel>();
  private BoundedRangeSyncListener horizontalSync;

  /**
   * Syncing runs only when either found panel changes: for example, registering a second primary
   * leaves findPrimary's result unchanged, so nothing is redone.
   */
  void register(DocumentPanel panel) {
    DocumentPanel primaryPanel = findPrimary();
    DocumentPanel secondaryPanel = findSecondary();
    panels.add(panel);
    // Syncing is tried only when the registration changes the used pair and does nothing until
    // both roles are present.
    if (findPrimary() != primaryPanel || findSecondary() != secondaryPanel) {
      syncPanels();
    }
  }

  void unregister(DocumentPanel panel) {
    // Removing a panel takes the horizontal listener off both models; a shared vertical model stays.
    panels.remove(panel);
    // Only when the removed panel's horizontal model is one of the joined pair is the listener
    // torn down; removing any other panel leaves it.
    BoundedRangeModel model = panel.scrollPane.getHorizontalScrollBar().getModel();
    if (horizontalSync != null && (model == horizontalSync.firstModel || model == horizontalSync.secondModel)) {
      horizontalSync.firstModel.removeChangeListener(horizontalSync);
      horizontalSync.secondModel.removeChangeListener(horizontalSync);
      horizontalSync = null;
    }
  }

  void syncPanels() {
    DocumentPanel primaryPanel = findPrimary();
    DocumentPanel secondaryPanel = findSecondary();

    if (primaryPanel == null || secondaryPanel == null) {
      return;
    }

    // Sharing the model itself keeps both vertical positions equal without a listener.
    secondaryPanel.scrollPane.getVerticalScrollBar().setModel(
        primaryPanel.scrollPane.getVerticalScrollBar().getModel());
    syncHorizontalScroll(primaryPanel.scrollPane, secondaryPanel.scrollPane);

    secondaryPanel.mainTable.linkTable(primaryPanel.mainTable);
    secondaryPanel.mainTable.linkHeaderTable(primaryPanel.headerTable);
  }

  private void syncHorizontalScroll(JScrollPane primary,
      JScrollPane secondary) {
    BoundedRangeModel primaryScrollModel = primary.getHorizontalScrollBar()
        .getModel();
    BoundedRangeModel secondaryScrollModel = secondary.getHorizontalScrollBar()
        .getModel();

    // Stored so that unregister can detach it from both models.
    horizontalSync = new BoundedRangeSyncListener(this,
        primaryScrollModel, secondaryScrollModel);

    primaryScrollModel.addChangeListener(horizontalSync);
    secondaryScrollModel.addChangeListener(horizontalSync);
  }

  private DocumentPanel findPrimary() {
    for (Iterator<DocumentPanel> i = panels.iterator(); i.hasNext();) {
      DocumentPanel panel = i.next();
      if (panel.role == TableKind.PRIMARY_TABLE) {
        return panel;
      }
    }
    return null;
  }

  private DocumentPanel findSecondary() {
    for (Iterator<DocumentPanel> i = panels.iterator(); i.hasNext();) {
      DocumentPanel panel = i.next();
      if (panel.role == TableKind.SECONDARY_TABLE) {
        return panel;
      }
    }
    return null;
  }
}
