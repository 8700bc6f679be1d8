package com.misalia.app.uimodel.editor;

import com.misalia.app.model.core.items.ModelItem;
import com.misalia.basis.util.concurrent.SyncLock;

/** Implements {@link Runnable} for a deferred update call */
class DeferredCall implements Runnable
{
	/** Source lock */
	final SyncLock lock;

	/** Source item */
	final ModelItem item;

	/** Source value */
	final Object value;

	/**
	 * Init with a lock, item and value
	 * @param lock lock
	 * @param item item
	 * @param value value
	 */
	DeferredCall( final SyncLock lock, final ModelItem item, final Object value )
	{
		this.lock = lock;
		this.item = item;
		this.value = value;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run( )
	{
		// Hands the lock, item and value captured at construction to EditorUpdates.runDeferred.
		// The fields are final, so a later run always uses those same three.
		EditorUpdates.runDeferred( lock, item, value );
	}
}
