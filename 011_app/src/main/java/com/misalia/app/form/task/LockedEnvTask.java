package com.misalia.app.form.task;

import com.misalia.app.core.model.base.AppLocks;
import com.misalia.app.core.model.base.ServiceContext;
import com.misalia.basis.server.Scheduling;
import com.misalia.basis.server.ServerJob;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Job that holds the single per-application lock. Unlike LockedAppTask, getLocks may be
 * overridden. Only the second constructor passes a scheduling to ServerJob.
 */
abstract class LockedEnvTask extends ServerJob {

	protected final ServiceContext application;

	protected LockedEnvTask(ServiceContext application) {
		this.application = application;
	}

	public LockedEnvTask(
			Scheduling scheduling, ServiceContext application) {
		super(scheduling);
		this.application = application;
	}

	@Override
	public List<Lock> getLocks() {
		return Collections.singletonList(
				AppLocks.lockFor(application));
	}
}
