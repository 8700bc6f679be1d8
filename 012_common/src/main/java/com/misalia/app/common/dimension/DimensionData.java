package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.meta.MetricQuery;
import com.misalia.app.common.dimension.struct.Member;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.basis.error.Issue;

import java.util.List;

import javax.swing.tree.TreeModel;

/**
 * The loaded data of a dimension that the dimension editor changes: its member tree, the members'
 * list and the locks that keep the editor from changing its structure, its state or its content.
 */
public interface DimensionData extends DimensionSet {

	/** The label that the dimension is shown under. */
	Object getDisplayLabel();

	/** Whether the dimension is locked as a whole. */
	boolean isLocked();

	/** Whether the dimension's structure is protected from changes. */
	boolean isWriteProtected();

	/** Whether the state of the dimension's items is locked. */
	boolean isStateLocked();

	/** Whether the dimension's content is locked. */
	boolean isContentLocked();

	/** Whether the label of the dimension may be changed. */
	boolean isLabelEditable();

	/** Whether the dimension is written in the default format. */
	boolean isDefaultFormat();

	/** The members of the dimension in tree order. */
	List<Member> getMembers();

	/** The members at the top of the tree. */
	List<Member> getRootMembers();

	/** The tree of the members, whose root holds the top members. */
	TreeModel getTreeModel();

	/** A new tree model over the members, for one view. */
	ObservableTreeModel createTreeModel();

	/**
	 * Creates a member and inserts it at the index among the parent's children, or among the top
	 * members where the parent is null.
	 */
	Member createMember(Member parent, int index);

	/** Adds the member at the end of the top members. */
	void addRootMember(Member member);

	/** The issues that keep the dimension from being saved, looked for under the query. */
	List<Issue> findIssues(MetricQuery query);
}
