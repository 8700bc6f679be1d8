/*
 * Base for server actions bound to one application; getLocks is final and always returns just that
 * application's lock, so every subclass runs under it.
 */
package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.server.ServerAction;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

abstract class LockedAppTask extends ServerAction {

	protected final ApplicationId application;

	LockedAppTask(ApplicationId application) {
		this.application = application;
	}

	@Override
	public final List<Lock> getLocks() {
		return Collections.singletonList(
				ApplicationLocks.lockFor(application));
	}
}
