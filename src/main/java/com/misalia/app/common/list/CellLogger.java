package com.misalia.app.common.list;

/**
 * Runs a change propagation of a {@link UiModel} that was scheduled on the Swing thread.
 */
class CellLogger implements Runnable {

	final UiModel owner;

	CellLogger(UiModel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.doPropagateChange();
	}
}
