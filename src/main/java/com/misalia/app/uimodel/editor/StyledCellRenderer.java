package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.model.dimension.Member;

/**
 * Applies the item chosen in the current row's item list to the change set.
 */
class StyledCellRenderer implements SelectionListener<Member>
{
	final EditorRepaintTask owner;


	StyledCellRenderer( EditorRepaintTask owner )
	{
		this.owner = owner;
	}


	public void selected( int index, Member item )
	{
		owner.owner.applySelection( item );
	}
}
