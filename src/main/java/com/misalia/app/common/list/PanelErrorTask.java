/*
 * When run, throws a DimensionException that carries the given message; PanelManager queues it
 * with invokeLater, so it is thrown on the event thread.
 */
package com.misalia.app.common.list;

import com.misalia.basis.message.Message;

import com.misalia.basis.error.DimensionException;

class PanelErrorTask implements Runnable {
	final Message panel;

	PanelErrorTask(Message panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void run() {
		throw new DimensionException(panel);
	}
	
}
