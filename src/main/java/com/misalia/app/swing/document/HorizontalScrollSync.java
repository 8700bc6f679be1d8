package com.misalia.app.swing.document;

import javax.swing.BoundedRangeModel;

/**
 * Keeps the horizontal scroll positions of the primary and secondary document tables in step, as
 * {@link BoundedRangeSyncListener} does: the value of whichever model changed is copied onto the
 * other.
 */
class HorizontalScrollSync extends BoundedRangeSyncListener {
    final TableSyncManager owner;

    HorizontalScrollSync(final TableSyncManager owner, final BoundedRangeModel firstModel, final BoundedRangeModel secondModel) {
        // The tables' own owner is the sync manager, so the listener has no document synchronizer.
        super(null, firstModel, secondModel);
        this.owner = owner;
    }
}
