/*
 * Keeps a scroll pane vertically in line with another viewport, such as a row header: on each
 * change of the source viewport it copies that viewport's y position into the pane's own viewport
 * and keeps the pane's own x position, so horizontal scrolling of the pane is left as it was.
 */
package com.misalia.app.swing.document;

import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ViewportSyncListener implements ChangeListener {
    final JScrollPane scrollPane;

    ViewportSyncListener(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        Point thisPoint = scrollPane.getViewport().getViewPosition();
        Point otherPoint = ((JViewport) e.getSource()).getViewPosition();
        scrollPane.getViewport().setViewPosition(new Point(thisPoint.x, otherPoint.y));
    }
}
