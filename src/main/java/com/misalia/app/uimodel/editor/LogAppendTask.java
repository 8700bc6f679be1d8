/*
 * Carries one log message with its formatted prefix and indent, so DeferredSelectTask appends it
 * later through appendLines on the runLater queue.
 */
package com.misalia.app.uimodel.editor;

class LogAppendTask implements Runnable
{
	final String prefix;
	final int indent;
	final String message;
	final DeferredSelectTask owner;


	LogAppendTask( DeferredSelectTask owner, String datePrefix, int indent, String message )
	{
		this.owner = owner;
		this.prefix = datePrefix;
		this.indent = indent;
		this.message = message;
	}


	@Override
	public void run()
	{
		owner.appendLines( prefix, indent, message );
	}
}
