/*
 * Builds the data source of MemberData's member table. createModel reads the context's members and
 * change set, stores the resulting rows in owner.members, where MemberData's index methods find
 * them, and wraps them with a TableRepaintTask for the columns. getKey pairs the context root with
 * the includeAll flag.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.data.selection.ChangeSet;
import com.misalia.basis.model.dimension.Member;
import com.misalia.basis.model.ref.MemberKey;
import com.misalia.basis.util.collection.ListUtil;
import com.misalia.basis.util.codec.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class EditStopListener implements ValueSource<Member>
{
	final MemberData owner;
	final CommitListener context;


	EditStopListener( MemberData owner, CommitListener context )
	{
		this.owner = owner;
		this.context = context;
	}


	public Object getKey()
	{
		return
			new Pair(
				context.getRoot(),
				owner.includeAll );
	}


	public DataSource<Member> createModel()
	{
		ChangeSet changeSet = context.getChangeSet();
		// Without a change set every member is shown, whatever includeAll says.
		if ( changeSet == null )
		{
			owner.members = ListUtil.copy( context.getMembers() );
		}
		else
		{
			owner.members = filterMembers( context.getMembers(), changeSet.getKeys(), owner.includeAll );
		}

		return
			new TableDataSource<Member>(
				owner,
				owner.members,
				new TableRepaintTask( owner, context ),
				null );
	}
	

	private List<Member> filterMembers( List<? extends Member> members, Set<MemberKey> changeSet, boolean includeAll )
	{
		List filteredMembers = new ArrayList();

		// Ensure selected members are always visible
		for ( MemberKey member : changeSet )
			if ( MemberKey.find( members, member ) == null )
				filteredMembers.add( member );

		// Add the listed members, only the selected ones unless all are included
		for ( Member member : members )
		{
			if ( !includeAll && !changeSet.contains( member.getKey() ) )
				continue;

			filteredMembers.add( member );
		}

		return filteredMembers;
	}
}
