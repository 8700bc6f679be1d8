package com.misalia.app.common.model.tree;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.model.state.NodeMode;
import com.misalia.basis.error.ErrorMessage;

/**
 * A member of a dimension as a node of its editable tree ({@link MemberTree}): its children are the
 * member's children, and changes go to the member and are told to the tree's views.
 */
public final class MemberNode implements EditableNode<MemberType, Object> {

	private final MemberTree tree;

	private final DimensionMember member;

	private Object nameFormatter;

	private boolean allowed;

	private boolean expanded;

	private NodeMode mode;

	MemberNode(MemberTree tree, DimensionMember member) {
		this.tree = tree;
		this.member = member;
	}

	/** The dimension member that this node shows. */
	public DimensionMember getMember() {
		return this.member;
	}

	@Override
	public EditableNode getOwnerNode() {
		return this;
	}

	@Override
	public List<EditableNode> getChildren() {
		List<EditableNode> nodes = new ArrayList<EditableNode>();
		for (DimensionMember child : this.member.getChildren()) {
			nodes.add(this.tree.nodeOf(child));
		}
		return nodes;
	}

	@Override
	public void insertChild(int index, EditableNode child) {
		this.member.insertChild(index, ((MemberNode) child).member);
		this.tree.fireChanged(this);
	}

	@Override
	public void removeChild(int index) {
		this.member.removeChild(index);
		this.tree.fireChanged(this);
	}

	@Override
	public ErrorMessage validateMove(EditableNode node, NodeContainer source) {
		return this.member.validateAddition(((MemberNode) node).member, MemberTree.containerOf(source));
	}

	@Override
	public ErrorMessage validateNewChild() {
		return this.member.getValidationError();
	}

	/** Copies the member's label, name, substitutions and user data. */
	@Override
	public void copyTo(EditableNode target) {
		this.member.addParent(((MemberNode) target).member);
	}

	/** A member's kind is its member type: a member that the user adds is user-defined. */
	@Override
	public void setNodeType(MemberType nodeType) {
		this.member.setMemberType(nodeType);
	}

	@Override
	public void setNameFormatter(Object nameFormatter) {
		this.nameFormatter = nameFormatter;
	}

	@Override
	public void setAllowed(boolean allowed) {
		this.allowed = allowed;
	}

	@Override
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	@Override
	public void setMode(NodeMode mode) {
		this.mode = mode;
	}

	@Override
	public String toString() {
		return String.valueOf(this.member.label());
	}
}
