package com.misalia.app.form.task;

import com.misalia.app.core.model.base.AppLocks;
import com.misalia.app.core.model.base.ServiceContext;
import com.misalia.basis.server.ServerAction;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Action that holds the single per-application lock. getLocks is final, so subclasses cannot add
 * or drop locks.
 */
abstract class LockedAppTask extends ServerAction {

	protected final ServiceContext application;

	LockedAppTask(ServiceContext application) {
		this.application = application;
	}

	@Override
	public final List<Lock> getLocks() {
		return Collections.singletonList(
				AppLocks.lockFor(application));
	}
}
