package com.misalia.app.swing.docdesign;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

/**
 * Repaints the frame when a node button of the axis trees is resized or moved, so the cross
 * table's cell buttons, which take their bounds from the node buttons when painted, follow them.
 */
class NodeResizeListener extends ComponentAdapter {

	private final JFrame frame;

	NodeResizeListener( JFrame frame ) {
		this.frame = frame;
	}

	@Override
	public void componentResized( ComponentEvent e ) {
		repaint();
	}

	@Override
	public void componentMoved( ComponentEvent e ) {
		repaint();
	}

	private void repaint() {
		if( frame != null ) {
			frame.repaint();
		}
	}
}
