/*
 * Runnable that EntryHolder.setStructure starts on a new thread; it writes the metadata to the
 * repository's cache file under that repository's lock, with the values captured when the save was
 * scheduled.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.model.design.access.RecordRepository;

class SaveTask implements Runnable
{
	final EntryHolder owner;
	final RecordRepository repository;
	final Metadata metadata;
	final Object lock;

	SaveTask( EntryHolder owner, RecordRepository repository, Metadata metadata, Object lock )
	{
		this.owner = owner;
		this.repository = repository;
		this.metadata = metadata;
		this.lock = lock;
	}

	public void run()
	{
		EntryHolder.saveFile( repository, metadata, lock );
	}
}
