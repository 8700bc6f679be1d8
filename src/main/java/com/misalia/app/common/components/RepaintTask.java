/*
 * Runnable queued on the event thread after a submitted edit; it repaints the table's visible area
 * at once.
 */
package com.misalia.app.common.components;

import javax.swing.JTable;

class RepaintTask implements Runnable {

    final JTable table;
    final EditingListener owner;

    RepaintTask(EditingListener listener, JTable table) {
        super();
        this.owner = listener;
        this.table = table;
    }

    @Override
    public void run() {
        this.table.paintImmediately(this.table.getVisibleRect());
    }
}
