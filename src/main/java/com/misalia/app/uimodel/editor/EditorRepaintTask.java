/*
 * Builds the list model of the current row's choices: items the context lists for the current
 * member, the one selected resolved from the change set, drawn by StyledCellRenderer; its key is
 * the current member.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.model.ListModelAdapter;
import com.misalia.app.common.binding.ListSource;

import javax.swing.ListModel;

class EditorRepaintTask implements ListSource
{
	final MemberData owner;


	EditorRepaintTask( MemberData owner )
	{
		this.owner = owner;
	}


	public Object getKey()
	{
		return owner.getCurrentMember();
	}


	public ListModel createModel()
	{
		return
			new ListModelAdapter(
						owner,
						owner.getCurrentItems(),
						owner.resolveCurrentSelection(),
						new StyledCellRenderer( this ) );
	}
}
