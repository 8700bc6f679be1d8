package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.model.dimension.BasicMember;

/**
 * Applies the item chosen in the current row's item list to the change set.
 */
class StyledCellRenderer implements SelectionListener<BasicMember>
{
	final EditorRepaintTask owner;


	StyledCellRenderer( EditorRepaintTask owner )
	{
		this.owner = owner;
	}


	public void selected( int index, BasicMember item )
	{
		owner.owner.applySelection( item );
	}
}
