/*
 * Wraps one model action for DocumentDesignPanel and reports the same enabled state; the scroll
 * itself is left to ScrollToRectTask.
 */
package com.misalia.app.swing.docdesign;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import com.misalia.framework.ui.action.Action2;

/**
 * Runs the wrapped action, rebuilds the views and then scrolls the table back into place.
 */
class ScrollingAction extends Action2 {
    
    final DocumentDesignPanel owner;
    private final Action2 action;

    ScrollingAction(
        final DocumentDesignPanel owner,
        final Action2 action)
    {
        this.owner = owner;
        this.action = action;
    }
    
    @Override
    public boolean isEnabled() {
        return action.isEnabled();
    }
    
    @Override
    public void execute() {
        // Captured before the action and the refresh, because refreshViews replaces the table
        // whose visible rectangle this is.
        final Rectangle base = owner.table.getVisibleRect();
        action.execute();
        owner.refreshViews();
        // invokeLater runs the task after events already queued, giving the new table a chance to
        // be laid out before its size is used.
        SwingUtilities.invokeLater(new ScrollToRectTask(this, base));
    }
}
