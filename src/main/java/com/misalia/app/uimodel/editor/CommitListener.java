/*
 * Supplies the member editors with their shared state: the change set of chosen members, member
 * lookups, the member list and tree of a dimension, the root, and whether editing and choosing
 * from a tree are allowed.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.common.data.selection.ChangeSet;
import com.misalia.basis.model.dimension.Member;
import com.misalia.basis.model.ref.MemberKey;

import java.util.List;

public interface CommitListener
{
	ChangeSet getChangeSet();


	void setChangeSet( ChangeSet changeSet );


	Member findMember( MemberKey dimension, MemberKey member );


	boolean isEditable();


	List<? extends Member> getMembers();


	List listMembers( MemberKey dimension );


	boolean isSelectable();


	TreeModelProvider getTreeModel( MemberKey dimension );


	Object getRoot();
}
