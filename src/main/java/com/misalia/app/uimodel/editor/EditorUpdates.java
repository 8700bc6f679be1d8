package com.misalia.app.uimodel.editor;

import com.misalia.app.model.core.items.ModelItem;
import com.misalia.basis.util.concurrent.SyncLock;

/**
 * Updates of the items that an editor shows, made later under their source's lock.
 */
final class EditorUpdates
{
	private EditorUpdates( )
	{
	}

	/**
	 * Sets the value on the item while holding the lock.
	 * 
	 * @param lock
	 *            the lock of the item's source
	 * @param item
	 *            the item
	 * @param value
	 *            the value
	 */
	static void runDeferred( SyncLock lock, ModelItem item, Object value )
	{
		lock.lock();
		try
		{
			item.setValue( value );
		}
		finally
		{
			lock.unlock();
		}
	}
}
