package com.misalia.app.uimodel.editor;

import com.misalia.app.remote.api.connection.RepositoryId;
import com.misalia.core.util.concurrent.PendingHolder;

/**
 * Runs loadFile on a background thread, which sets or fails the holder.
 */
class LoadTask implements Runnable
{
	final PendingHolder holder;
	final RepositoryId repository;
	final Object lock;

	LoadTask( PendingHolder holder, RepositoryId repository, Object lock )
	{
		this.holder = holder;
		this.repository = repository;
		this.lock = lock;
	}

	@Override
	public void run()
	{
		EntryHolder.loadFile( holder, repository, lock );
	}
}
