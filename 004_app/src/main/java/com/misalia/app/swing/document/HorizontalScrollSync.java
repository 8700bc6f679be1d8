package com.misalia.app.swing.document;

import javax.swing.BoundedRangeModel;

/**
 * Keeps the horizontal scroll positions of the primary and secondary document tables (005) in
 * step, as {@link BoundedRangeSyncListener} does for 004's panels: the value of whichever model
 * changed is copied onto the other.
 */
class HorizontalScrollSync extends BoundedRangeSyncListener {
    final TableSyncManager owner;

    HorizontalScrollSync(final TableSyncManager owner, final BoundedRangeModel firstModel, final BoundedRangeModel secondModel) {
        // The listener's own owner is 004's synchronizer, which 005's tables have none of.
        super(null, firstModel, secondModel);
        this.owner = owner;
    }
}
