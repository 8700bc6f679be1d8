/*
 * Supplies the tree for MemberData's current row, keyed by the current member. When the context
 * doesn't allow choosing from a tree, or no row is current, it returns an empty placeholder tree;
 * otherwise it returns the context's tree for the row member's key.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.binding.TextModel;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.common.binding.TreeModelSource;

class TextCellEditor implements TreeModelSource
{
	final MemberData owner;
	final CommitListener context;


	TextCellEditor( MemberData owner, CommitListener context )
	{
		this.owner = owner;
		this.context = context;
	}


	public Object getKey()
	{
		return owner.getCurrentMember();
	}


	public TreeModelProvider createModel()
	{
		if ( !context.isSelectable() )
			return new com.misalia.app.common.model.PlaceholderTreeModel( "" );

		if ( owner.getCurrentMember() == null )
			return new com.misalia.app.common.model.PlaceholderTreeModel( "" );

		return context.getTreeModel( owner.getCurrentMember().getKey() );
	}
}
