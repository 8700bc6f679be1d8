/*
 * Keeps the values of two BoundedRangeModel instances equal: a change event from either model
 * copies its value into the other, and a flag stops the copy from echoing back.
 */
package com.misalia.app.swing.document;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class BoundedRangeSyncListener implements ChangeListener {

    final DocumentSynchronizer owner;
    final BoundedRangeModel firstModel;
    final BoundedRangeModel secondModel;

    private boolean syncing;

    BoundedRangeSyncListener(final DocumentSynchronizer owner, final BoundedRangeModel firstModel, final BoundedRangeModel secondModel) {
        this.owner = owner;
        this.firstModel = firstModel;
        this.secondModel = secondModel;
    }

    @Override
    public void stateChanged(final ChangeEvent event) {
        // When this listener is registered on both models, the nested event raised by setValue
        // returns here instead of copying the value back.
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
