package com.misalia.app.swing.contributor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

abstract class GuardedSelectionListener implements ListSelectionListener {
    GuardedSelectionListener(ContributorEditorPanel owner) {
        this.owner = owner;
        this.panel = null;
    }

    /** A listener of a table of the workspace panel, which keeps its own busy flag. */
    GuardedSelectionListener(ContributorPanel2 panel) {
        this.owner = null;
        this.panel = panel;
    }

    // Events raised while a selection change is already being handled are ignored.
    @Override
    public void valueChanged(ListSelectionEvent event) {
        if (panel != null) {
            // Selection changes made inside onSelectionChanged come back here and are dropped.
            if (panel.selecting)
                return;
            panel.selecting = true;
            try {
                handleSelection(event);
            } finally {
                panel.selecting = false;
            }
            return;
        }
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

    public void handleSelection(ListSelectionEvent listselectionevent) {
        onSelectionChanged(listselectionevent);
    }

    /** Handles a settled change of the selection (the table handlers); nothing by default. */
    public void onSelectionChanged(ListSelectionEvent event) {
    }

    final ContributorEditorPanel owner;

    final ContributorPanel2 panel;
}
