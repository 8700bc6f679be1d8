/*
 * Base listener that wraps each subclass's handleSelection in the owner's shared dirty flag.
 * Handlers that share one owner therefore silence one another while one of them is running.
 */
package com.misalia.app.swing.contributor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

abstract class RowSelectionHandlerBase
    implements ListSelectionListener
{
    final ContributorEditorPanel owner;
    RowSelectionHandlerBase( ContributorEditorPanel owner) {
        this.owner = owner;
    }
    @Override public void valueChanged( ListSelectionEvent e) {
        // Ignores selection events raised while another one is being handled.
        if ( owner.dirty ) { return; }
        owner.dirty = true;
        try {
            handleSelection( e);
        } finally {
            // Cleared in finally, so an exception from handleSelection cannot leave all later
            // selection events ignored.
            owner.dirty = false;
        }
    }
    public abstract void handleSelection( ListSelectionEvent e);
}
