package com.misalia.app.swing.guard;

/**
 * Runs the listeners' notification of a {@link WeakListeners} on the event dispatch thread, when
 * the notification was asked for on another thread.
 */
final class CaretPositionListener implements Runnable {

	private final WeakListeners owner;

	CaretPositionListener(WeakListeners owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.notifyListenersNow();
	}
}
