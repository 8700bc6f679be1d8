package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.server.AccessLevel;
import com.misalia.basis.server.ServerJob;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Job that holds the single per-application lock. Unlike LockedAppTask, getLocks may be
 * overridden. Only the second constructor passes an access level to ServerJob.
 */
abstract class LockedEnvTask extends ServerJob {

	protected final ApplicationId application;

	protected LockedEnvTask(ApplicationId application) {
		this.application = application;
	}

	public LockedEnvTask(
			AccessLevel accessLevel, ApplicationId application) {
		super(accessLevel);
		this.application = application;
	}

	@Override
	public List<Lock> getLocks() {
		return Collections.singletonList(
				ApplicationLocks.lockFor(application));
	}
}
