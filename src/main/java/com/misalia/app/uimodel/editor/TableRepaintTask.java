/*
 * Column model of MemberData's member table. Column 0 shows the row's member and is never
 * editable; column 1 shows the member chosen for the row in the context's change set and can be
 * edited only while the context is editable. Every read and write of column 1 goes to the
 * context's change set, and writes are dropped while the owner's member list is updating.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.common.data.selection.ChangeSet;
import com.misalia.app.common.selection.ChangeSets;
import com.misalia.basis.model.dimension.BasicMember;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.model.dimension.Member;
import com.misalia.basis.model.ref.MemberKey;

final class TableRepaintTask extends ColumnTableModel<Member>
{
	private final CommitListener context;
	final MemberData owner;


	TableRepaintTask( MemberData owner, CommitListener context )
	{
		super( MemberData.COLUMN_NAMES, MemberData.COLUMN_TYPES );

		this.owner = owner;
		this.context = context;
	}
	

	public boolean canEdit( Member row, int columnIndex )
	{
		// Read-only context means no cell can be edited, column 1 included.
		if ( !isEditable() )
			return false;

		switch ( columnIndex)
		{
			case 0 :
				return false;

			case 1 :
				return true;
		}

		return false;
	}
	
	
	public Object valueAt( Member row, int columnIndex )
	{
		switch ( columnIndex)
		{
			case 0 :
				return row;

			case 1 :
			{
				ChangeSet anchor =
					getChangeSet();
				// No change set, or no entry for this row, leaves the cell empty.
				if ( anchor == null )
					return null;

				MemberKey selection =
					anchor.get( row.getKey() );
				if ( selection == null )
					return null;

				Member member =
					findMember( row.getKey(), selection );
				if ( member != null )
				{
					return member;
				}
				else
				{
					// A chosen key with no member to match still shows: a BasicMember is built
					// from the key, with its text as the default-language name.
					return
						new BasicMember(
							null,
							selection,
							LocalizedText.of( LocalizedText.DEFAULT, selection.toString() ) );
				}
			}
		}

		return null;
	}
	

	@Override
	public void setCellValue( Member row, int columnIndex, Object value )
	{
		// Values arriving while memberList is updating are dropped and leave the change set as it
		// was.
		if ( owner.memberList.isUpdating() )
			return;

		switch ( columnIndex)
		{
			case 1 :
			{
				// Anything that is not a Member, null included, becomes MemberKey.of(null) before
				// it reaches the change set.
				value =
					MemberKey.of( value instanceof Member
						? (Member)value
						: null );

				MemberKey selection = (MemberKey)value;

				ChangeSet newChangeSet =
					ChangeSets.with(
						getChangeSet(),
						row.getKey(),
						selection );
				// Writes to column 0, or any other column, fall through and change nothing.
				setChangeSet( newChangeSet );
				return;
			}
		}
	}


	public ChangeSet getChangeSet()
	{
		return context.getChangeSet();
	}


	public void setChangeSet( ChangeSet changeSet )
	{
		context.setChangeSet( changeSet );
	}


	public Member findMember( MemberKey dimension, MemberKey member )
	{
		return context.findMember( dimension, member );
	}


    public boolean isEditable()
	{
		return context.isEditable();
	}


	@Override
	public boolean isCellEditable( Member member, int column )
	{
		return canEdit( member, column );
	}


	public Object getCellValue( Member member, int column )
	{
		return valueAt( member, column );
	}
}
