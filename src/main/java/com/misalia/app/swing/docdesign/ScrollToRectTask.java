/*
 * Deferred step of ScrollingAction: computes the target from the saved rectangle and scrolls the
 * panel's current table there.
 */
package com.misalia.app.swing.docdesign;

import java.awt.Rectangle;

class ScrollToRectTask implements Runnable {

    final Rectangle rectangle;
    final ScrollingAction owner;
    
    ScrollToRectTask(ScrollingAction owner, Rectangle rectangle) {
        this.owner = owner;
        this.rectangle = rectangle;
    }
    
    @Override
    public void run() {
        // owner.owner is the design panel, read at run time so the table rebuilt by refreshViews
        // is the one scrolled.
        Rectangle scrollRect = owner.owner.computeScrollRect(rectangle);
        owner.owner.table.scrollRectToVisible(scrollRect);
    }
}
