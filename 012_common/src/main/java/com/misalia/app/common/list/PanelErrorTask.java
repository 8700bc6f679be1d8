package com.misalia.app.common.list;

import com.misalia.basis.error.DimensionException;
import com.misalia.basis.error.Element;

class PanelErrorTask implements Runnable {
	final Element panel;

	PanelErrorTask(Element panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void run() {
		// Every run throws, handing the element to the thread's exception handling.
		throw new DimensionException(panel);
	}
	
}
