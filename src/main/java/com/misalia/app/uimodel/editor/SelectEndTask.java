/*
 * Adds one blank separator line to a non-empty log and fires a change; an empty log is left as it
 * is.
 */
package com.misalia.app.uimodel.editor;

class SelectEndTask implements Runnable
{
	final DeferredSelectTask owner;


	SelectEndTask( DeferredSelectTask owner )
	{
		this.owner = owner;
	}


	@Override
	public void run()
	{
		if ( owner.lines.isEmpty() )
			return;

		owner.lines.add( "" );
		owner.fireChanged();
	}
}
