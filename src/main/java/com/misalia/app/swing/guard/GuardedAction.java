/*
 * Base for actions that run only when a WeakListeners guard lets them: execute asks the guard to
 * confirm, runs doRun, then notifies the guard's listeners, with optional callbacks before, after
 * and on rejection.
 */
package com.misalia.app.swing.guard;

import com.misalia.framework.ui.action.Action2;

public abstract class GuardedAction extends Action2 {

	private final WeakListeners guard;
	private final Runnable onBeforeRun;
	private final Runnable onAfterRun;
	private final Runnable onRejected;

	public GuardedAction(WeakListeners guard) {
		this(guard, null);
	}

	public GuardedAction(WeakListeners guard, Runnable onAfterRun) {
		this(guard, onAfterRun, null);
	}

	public GuardedAction(WeakListeners guard, Runnable onAfterRun,
			Runnable onRejected) {
		this(guard, null, onAfterRun, onRejected);
	}

	public GuardedAction(WeakListeners guard, Runnable onBeforeRun,
			Runnable onAfterRun, Runnable onRejected) {
		this.guard = guard;
		this.onBeforeRun = onBeforeRun;
		this.onAfterRun = onAfterRun;
		this.onRejected = onRejected;
	}

	public boolean canRun() {
		return true;
	}

	protected abstract void doRun();

	@Override
	public boolean isExecutable() {
		return true;
	}

	@Override
	public final void execute() {
		if (isExecutable()) {
			if (canRun()) {
				// The guard asks its listeners to approve; if canRun or this returns false,
				// onRejected runs instead and doRun is skipped.
				if (guard.confirmChange(null)) {
					if (onBeforeRun != null) {
						onBeforeRun.run();
					}
					doRun();
					guard.notifyListeners();
					if (onAfterRun != null) {
						onAfterRun.run();
					}
				} else if (onRejected != null) {
					onRejected.run();
				}
			} else if (onRejected != null) {
				onRejected.run();
			}
		} else {
			// isExecutable returns true in this class, so this is reached only when a subclass
			// overrides it.
			throw new IllegalStateException("Not executable !");
		}
	}
}
