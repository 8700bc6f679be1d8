/*
 * Pairs the primary and secondary TablePanels of one view so they scroll together. Panels are
 * added and removed as tabs are built and disposed, and each addition retries the linking, which
 * takes effect once one panel of each type is present. Vertical scrolling is joined by giving the
 * secondary scroll bar the primary's model. Horizontal scrolling is joined by a
 * HorizontalScrollSync listening to both models, of which at most one is active.
 */
package com.misalia.app.swing.document;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoundedRangeModel;
import javax.swing.JScrollPane;

public class TableSyncManager
{
    private final List<TablePanel> panels = new ArrayList<>();
    /**
     * The one active horizontal link, or null; removePanel compares its two models against the
     * removed panel's model.
     */
    private HorizontalScrollSync horizontalSync;

    void addPanel(TablePanel view)
    {
        panels.add(view);
        syncScrollBars();
    }

    void removePanel(TablePanel panel)
    {
        // The horizontal link is dropped only if the removed panel's scroll bar model is one of
        // the two linked models.
        panels.remove(panel);
        final BoundedRangeModel model = panel.scrollPane.getHorizontalScrollBar().getModel();
        if (horizontalSync != null && (model == horizontalSync.firstModel || model == horizontalSync.secondModel))
            removeHorizontalSync();
    }

    private void removeHorizontalSync()
    {
        horizontalSync.firstModel.removeChangeListener(horizontalSync);
        horizontalSync.secondModel.removeChangeListener(horizontalSync);
        horizontalSync = null;
    }

    // Once both tables exist, the secondary one follows the primary one's scrolling.
    void syncScrollBars()
    {
        final TablePanel primary = findPrimary();
        final TablePanel secondary = findSecondary();
        if (primary == null || secondary == null)
            return;

        // Sharing one model means both vertical scroll bars always hold the same value.
        secondary.scrollPane.getVerticalScrollBar().setModel(
            primary.scrollPane.getVerticalScrollBar().getModel());
        syncHorizontal(primary.scrollPane, secondary.scrollPane);

        secondary.body.linkTable(primary.body);
        secondary.body.setRowHeightTarget(primary.rowHeaderTable);
    }

    private void syncHorizontal(final JScrollPane source, final JScrollPane target)
    {
        final BoundedRangeModel srcModel = source.getHorizontalScrollBar().getModel();
        final BoundedRangeModel tgtModel = target.getHorizontalScrollBar().getModel();
        // Any earlier link is detached first, so repeated calls never leave two sync listeners on
        // the models.
        if (horizontalSync != null)
            removeHorizontalSync();
        final HorizontalScrollSync sync = new HorizontalScrollSync(this, srcModel, tgtModel);
        srcModel.addChangeListener(sync);
        tgtModel.addChangeListener(sync);
        horizontalSync = sync;
    }

    private TablePanel findPrimary()
    {
        // The first panel of the type in add order is used; later ones of the same type are
        // ignored.
        for (TablePanel p : panels) {
            if (p.tableType == TableType.PRIMARY_TABLE)
                return p;
        }
        return null;
    }

    private TablePanel findSecondary()
    {
        for (TablePanel p : panels) {
            if (p.tableType == TableType.SECONDARY_TABLE)
                return p;
        }
        return null;
    }
}
