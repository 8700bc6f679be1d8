/*
 * Model of the member-selection table, where each row is a member of the context and its second
 * column shows the member chosen for it in the context's change set. It wires four bindings:
 * EditStopListener builds the rows into members, EditorRepaintTask lists the choices of the
 * current row, TextCellEditor gives its tree, and EnterKeyListener exposes includeAll.
 * currentMember marks the row being edited, and choices are written back through
 * context.setChangeSet.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.model.ListValueModel;
import com.misalia.app.common.binding.DefaultSelectionProperty;
import com.misalia.app.common.binding.SelectionProperty;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.common.binding.TreeBinding;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.common.data.selection.ChangeSet;
import com.misalia.app.common.selection.ChangeSets;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.model.dimension.BasicMember;
import com.misalia.basis.model.dimension.Member;
import com.misalia.basis.model.ref.MemberKey;
import com.misalia.basis.util.collection.ListUtil;

import java.util.Collections;
import java.util.List;

import javax.swing.table.TableModel;

public final class MemberData extends PropertyOwner
{
	/**
	 * Column 0 shows the row's member, column 1 the member chosen for it; TableRepaintTask reads
	 * these.
	 */
	static final String[] COLUMN_NAMES = { "Dimension", "Member" };
	static final Class[] COLUMN_TYPES = { BasicMember.class, BasicMember.class };

	private final SourceBinding tableModel;

	final ListBinding memberList;
	private final TreeBinding treeBinding;
	private final CommitListener context;
	private final BooleanBinding includeAllBinding;
	private final ValueModel<BasicMember> selectionValue;
	/**
	 * Empty until the table binding builds its model; EditStopListener replaces the list each
	 * time.
	 */
	List<Member> members = Collections.emptyList();
	/**
	 * Held as an object, not an index, so getIndex recomputes the row after the rows are rebuilt.
	 */
	private Member currentMember = null;
	/**
	 * Read by EditStopListener when it filters rows, and written through EnterKeyListener.
	 */
	boolean includeAll = false;

	public MemberData( CommitListener context )
	{
		super();

		this.context = context;
		tableModel = new SourceBinding( new EditStopListener( this, context ) );
		add( tableModel );

		memberList = new ListBinding( new EditorRepaintTask( this ) );
		add( memberList );
		// The selection value follows memberList, the current row's choices.
		selectionValue = new ListValueModel( this, memberList );

		treeBinding = new TreeBinding( new TextCellEditor( this, context ) );
		includeAllBinding = new EnterKeyListener( this, this );
		add( treeBinding );
	}


	@Override
	public boolean isEditable()
	{
		return context.isEditable();
	}


	public TableModel getTableModel()
	{
		return tableModel;
	}

	
	public BooleanBinding getIncludeAllBinding()
	{
		return includeAllBinding;
	}

	
	public boolean isSelectable()
	{
		return context.isSelectable();
	}


	public TreeModelProvider getTreeBinding()
	{
		return treeBinding;
	}


	public ValueModel<BasicMember> getSelectionValue()
	{
		return selectionValue;
	}


	/** The current row's items as the member table's cell editor chooses among them. */
	public SelectionProperty<BasicMember> getMemberSelection()
	{
		// A new property each call, over the same choices list.
		return new DefaultSelectionProperty<BasicMember>( this, memberList, null );
	}


	/** Whether the member table shows every member. */
	public BooleanBinding getShowAllProperty()
	{
		return includeAllBinding;
	}


	/** Whether members may also be chosen from the row's tree. */
	public boolean hasFilter()
	{
		return isSelectable();
	}


	/** The current row's member tree, which the member table's cell editor shows. */
	public TreeModelProvider getFilter()
	{
		return treeBinding;
	}


	/** The members chosen, as their tuple's text (the member table's tool tip); null with none chosen. */
	public String getDescription()
	{
		ChangeSet set = context.getChangeSet();
		// No change set, or one with no keys, gives null; otherwise the chosen keys as a sorted
		// tuple's text.
		return set == null || set.getKeys().isEmpty()
			? null
			: SortedTuple.formatTuple( ChangeSets.toTuple( set ) );
	}


	/** Makes the member of the row current. */
	public void selectMember( int row )
	{
		selectRow( row );
	}


	/** Makes the row current. */
	public void selectRow( int row )
	{
		setIndex( row );
	}


	public int getIndex()
	{
		// Gives -1 when no row is current or the current member is not among the rebuilt rows.
		return members.indexOf( currentMember );
	}


	public void setIndex( int index )
	{
		// Any index out of range, -1 included, clears the current row: with 3 rows, index 3 leaves
		// none current. A change fires either way.
		if ( index >= 0 && index < members.size() )
		{
			currentMember = members.get( index );
		}
		else
		{
			currentMember = null;
		}

		fireChanged();
	}


	final Member getCurrentMember()
	{
		return currentMember;
	}


	final List<BasicMember> getCurrentItems()
	{
		if ( getCurrentMember() == null )
			return Collections.emptyList();

		// A copy of what the context lists for the current row's key, so later changes to the
		// context's list don't show in it.
		return ListUtil.copy( context.listMembers( getCurrentMember().getKey() ) );
	}


	void applySelection( Member selection )
	{
		// Without a root or a current row, the selection is dropped and nothing fires.
		if ( context.getRoot() == null )
			return;
		if ( getCurrentMember() == null )
			return;

		MemberKey item =
			MemberKey.of( selection instanceof Member
				? selection
				: null );
		// A key the context can't find in the current row's dimension is ignored; a null key skips
		// this check and is passed on as null.
		if ( item != null && context.findMember( getCurrentMember().getKey(), item ) == null )
			return;

		// Take current change set and update it
		ChangeSet newChangeSet =
			ChangeSets.with(
				context.getChangeSet(),
				getCurrentMember().getKey(),
				item );
		// The context gets a new change set that differs only in the current row's entry.
		context.setChangeSet( newChangeSet );
		fireChanged();
	}


	final Member resolveCurrentSelection()
	{
		if ( context.getRoot() == null )
			return null;
		if ( getCurrentMember() == null )
			return null;

		ChangeSet set = context.getChangeSet();
		// The key stored for the current row, or null when there is no change set or no entry, is
		// passed to findMember as it is.
		MemberKey item =
			set == null
				? null
				: set.get( getCurrentMember().getKey() );

		return context.findMember( getCurrentMember().getKey(), item );
	}
}
