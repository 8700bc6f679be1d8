/*
 * Runnable that EntryHolder.startLoad runs on a new thread; it reads the repository's cache file
 * under the lock and fills the pending holder.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.util.concurrent.PendingHolder;

class LoadTask implements Runnable
{
	final PendingHolder holder;
	final RecordRepository repository;
	final Object lock;

	LoadTask( PendingHolder holder, RecordRepository repository, Object lock )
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
