package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.server.LockType;
import com.misalia.basis.server.ServerJob;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Job that holds the single per-application lock, or, when made with a lock type, the lock of that
 * part of the application. Unlike LockedAppTask, getLocks may be overridden. Only the second
 * constructor passes an access level to ServerJob.
 */
abstract class LockedEnvTask extends ServerJob {

	protected final ApplicationId application;

	private final LockType lockType;

	protected LockedEnvTask(ApplicationId application) {
		this.application = application;
		this.lockType = null;
	}

	public LockedEnvTask(
			AccessLevel accessLevel, ApplicationId application) {
		super(accessLevel);
		this.application = application;
		this.lockType = null;
	}

	protected LockedEnvTask(
			LockType lockType, ApplicationId application) {
		this.application = application;
		this.lockType = lockType;
	}

	@Override
	public List<Lock> getLocks() {
		return Collections.singletonList(lockType == null
				? ApplicationLocks.lockFor(application)
				: ApplicationLocks.lockFor(application, lockType));
	}
}
