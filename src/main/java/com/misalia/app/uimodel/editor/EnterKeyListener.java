/*
 * Exposes MemberData's includeAll flag as a boolean property; setValue only writes the field and
 * fires nothing itself.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

class EnterKeyListener extends BooleanProperty
{
	final MemberData owner;


	EnterKeyListener( MemberData owner, PropertyOwner parent )
	{
		super( parent );
		this.owner = owner;
	}


	@Override
	public boolean getValue()
	{
		return owner.includeAll;
	}


	public void setValue( boolean value )
	{
		owner.includeAll = value;
	}
}
