/*
 * Read-only string property over the log: each read joins the current lines afresh, isWritable is
 * false and setValue ignores its value.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

class LogTextProperty extends StringProperty<String>
{
	final DeferredSelectTask owner;


	public LogTextProperty( DeferredSelectTask owner, PropertyOwner parent )
	{
		super( parent );
		this.owner = owner;
	}


	public String getText()
	{
		return owner.joinLines();
	}


	@Override
	public void setValue( String value )
	{
	}


	public boolean isWritable()
	{
		return false;
	}


	public String getValue()
	{
		return getText();
	}
}
