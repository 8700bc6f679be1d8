package com.misalia.app.swing.contributor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

abstract class GuardedSelectionListener implements ListSelectionListener {
    GuardedSelectionListener(ContributorEditorPanel owner) {
        this.owner = owner;
    }

    // Events raised while a selection change is already being handled are ignored.
    @Override
    public void valueChanged(ListSelectionEvent event) {
        // selectionBusy lives on the shared ContributorEditor, so while one listener is handling
        // an event, events from every other listener of that owner are dropped too.
        if (owner.dirty)
            return;
        owner.dirty = true;
        try {
            handleSelection(event);
        } finally {
            // Reset in finally so that an exception from handleSelection doesn't leave every later
            // selection event ignored.
            owner.dirty = false;
        }
    }

    public abstract void handleSelection(ListSelectionEvent listselectionevent);

    final ContributorEditorPanel owner;
}
