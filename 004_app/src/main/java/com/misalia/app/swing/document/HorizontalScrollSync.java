package com.misalia.app.swing.document;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the horizontal scroll positions of the primary and secondary document tables (005) in
 * step: the value of whichever model changed is copied onto the other.
 */
class HorizontalScrollSync implements ChangeListener {
    final TableSyncManager owner;
    final BoundedRangeModel firstModel;
    final BoundedRangeModel secondModel;
    private boolean syncing;

    HorizontalScrollSync(final TableSyncManager owner, final BoundedRangeModel firstModel, final BoundedRangeModel secondModel) {
        this.owner = owner;
        this.firstModel = firstModel;
        this.secondModel = secondModel;
    }

    @Override
    public void stateChanged(final ChangeEvent event) {
        // The listener hears its own setValue on the other model; that echo is dropped.
        if (syncing) {
            return;
        }
        try {
            syncing = true;
            if (event.getSource() == firstModel) {
                secondModel.setValue(firstModel.getValue());
            } else {
                firstModel.setValue(secondModel.getValue());
            }
        } finally {
            syncing = false;
        }
    }
}
