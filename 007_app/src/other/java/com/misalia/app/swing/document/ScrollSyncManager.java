/*
 * Keeps the registered document panels in a list and pairs the first primary panel with the first
 * secondary panel once both are present. The secondary pane then shares the primary's vertical
 * scroll model, and one listener keeps the two horizontal models in step. The listener and the two
 * models it watches are kept in fields, so the pairing can be removed before rewiring or when a
 * paired panel is removed.
 */
package com.misalia.app.swing.document;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoundedRangeModel;
import javax.swing.JScrollPane;

/**
 * Links the first PRIMARY_TABLE panel with the first SECONDARY_TABLE panel so they scroll and act
 * together.
 */
public class ScrollSyncManager {
    private final List<DocumentPanel> panels = new ArrayList<>();
    /**
     * These three are set together and cleared together, so detachScrollSync can rely on both
     * models being non-null whenever syncListener is non-null.
     */
    private ScrollModelSyncListener syncListener;
    private BoundedRangeModel syncedLeftModel;
    private BoundedRangeModel syncedRightModel;

    void addPanel(DocumentPanel panel) {
        panels.add(panel);
        syncPanels();
    }

    void removePanel(DocumentPanel panel) {
        panels.remove(panel);
        BoundedRangeModel model = panel.scrollPane.getHorizontalScrollBar().getModel();
        // Compared by identity. Removing a panel that is not part of the current pair leaves the
        // sync in place.
        if (model == syncedLeftModel || model == syncedRightModel) {
            detachScrollSync();
        }
    }

    /**
     * Runs on every add and does nothing until both roles are present.
     */
    void syncPanels() {
        DocumentPanel main = findPrimaryPanel();
        DocumentPanel sub = findSecondaryPanel();
        if (main == null || sub == null) {
            return;
        }
        // Sharing one model makes both panes scroll vertically as one. The horizontal models stay
        // separate and are kept in step by a listener.
        sub.scrollPane.getVerticalScrollBar().setModel(
                main.scrollPane.getVerticalScrollBar().getModel());
        syncScrollBars(main.scrollPane, sub.scrollPane);
        sub.table.linkTable(main.table);
        sub.table.setPeer(main.rowHeader);
    }

    private void syncScrollBars(JScrollPane scrollPane1, JScrollPane scrollPane2) {
        BoundedRangeModel leftModel = scrollPane1.getHorizontalScrollBar().getModel();
        BoundedRangeModel rightModel = scrollPane2.getHorizontalScrollBar().getModel();
        // Because the old listener is removed first, the repeated syncPanels calls from each add
        // replace the listener rather than stacking more on the models.
        detachScrollSync();
        ScrollModelSyncListener listener = new ScrollModelSyncListener(this, leftModel, rightModel);
        leftModel.addChangeListener(listener);
        rightModel.addChangeListener(listener);
        syncListener = listener;
        syncedLeftModel = leftModel;
        syncedRightModel = rightModel;
    }

    private void detachScrollSync() {
        if (syncListener != null) {
            syncedLeftModel.removeChangeListener(syncListener);
            syncedRightModel.removeChangeListener(syncListener);
        }
        syncListener = null;
        syncedLeftModel = null;
        syncedRightModel = null;
    }

    private DocumentPanel findPrimaryPanel() {
        // Panels are searched in the order they were added, so the first match wins. A later panel
        // with the same role is ignored while the earlier one stays registered.
        for (DocumentPanel panel : panels) {
            if (panel.tableRole == TableRole.PRIMARY_TABLE) {
                return panel;
            }
        }
        return null;
    }

    private DocumentPanel findSecondaryPanel() {
        for (DocumentPanel panel : panels) {
            if (panel.tableRole == TableRole.SECONDARY_TABLE) {
                return panel;
            }
        }
        return null;
    }
}
