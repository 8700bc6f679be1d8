package com.misalia.app.common.model.tree;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.TreeModelBinding;
import com.misalia.app.common.dimension.struct.Dimension2;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.dimension.struct.MemberContainer;
import com.misalia.basis.error.ErrorMessage;

/**
 * The member tree of a dimension as an editable tree: the tree is also its tree model and the
 * container of the root members, and each member is a {@link MemberNode}. Every change goes to the
 * dimension and is told to the views as a changed structure below the container.
 */
public final class MemberTree implements EditableTree<Object>, NodeContainer, TreeModelBinding {

	private Dimension2 hierarchy;

	private final Map<DimensionMember, MemberNode> nodes = new IdentityHashMap<DimensionMember, MemberNode>();

	private final EventListenerList listeners = new EventListenerList();

	/**
	 * @param dimension the dimension whose members are edited
	 */
	public MemberTree(com.misalia.app.common.dimension.Dimension2 dimension) {
		this.hierarchy = (Dimension2) dimension.getStructDefinitions().getRoot();
	}

	/** Shows the members of the dimension as it was read again; the views are told. */
	public void setDimension(com.misalia.app.common.dimension.Dimension2 dimension) {
		this.hierarchy = (Dimension2) dimension.getStructDefinitions().getRoot();
		this.nodes.clear();
		refresh();
	}

	/** The node of the member; one node for each member. */
	public MemberNode nodeOf(DimensionMember member) {
		MemberNode node = this.nodes.get(member);
		if (node == null) {
			node = new MemberNode(this, member);
			this.nodes.put(member, node);
		}
		return node;
	}

	@Override
	public TreeModel getTreeModel() {
		return this;
	}

	@Override
	public List<EditableNode> getRoots() {
		List<EditableNode> roots = new ArrayList<EditableNode>();
		for (DimensionMember member : this.hierarchy.getMembers()) {
			roots.add(nodeOf(member));
		}
		return roots;
	}

	@Override
	public EditableNode createNode(EditableNode parent, int index) {
		DimensionMember member = this.hierarchy.insertMemberAfter(
				parent == null ? null : ((MemberNode) parent).getMember(), index);
		fireChanged(parent == null ? this : (MemberNode) parent);
		return nodeOf(member);
	}

	@Override
	public void addRoot(EditableNode node) {
		this.hierarchy.appendMember(((MemberNode) node).getMember());
		fireChanged(this);
	}

	/** A locked member stays as it is; with no member (nothing selected) there is nothing to change. */
	@Override
	public boolean canModify(EditableNode node, Object accessRights) {
		return node != null && !((MemberNode) node).getMember().isLocked();
	}

	@Override
	public EditableNode getOwnerNode() {
		return null;
	}

	@Override
	public List<EditableNode> getChildren() {
		return getRoots();
	}

	@Override
	public void insertChild(int index, EditableNode child) {
		this.hierarchy.insertMember(index, ((MemberNode) child).getMember());
		fireChanged(this);
	}

	/** Removes the root at the index; -1, the index of a member in no tree, which cut takes, removes nothing. */
	@Override
	public void removeChild(int index) {
		if (index >= 0) {
			this.hierarchy.removeMember(index);
			fireChanged(this);
		}
	}

	@Override
	public ErrorMessage validateMove(EditableNode node, NodeContainer source) {
		return this.hierarchy.validateAddition(((MemberNode) node).getMember(), containerOf(source));
	}

	/** The dimension's container behind a container of this tree; null for none. */
	static MemberContainer containerOf(NodeContainer source) {
		if (source instanceof MemberNode) {
			return ((MemberNode) source).getMember();
		}
		return source instanceof MemberTree ? ((MemberTree) source).hierarchy : null;
	}

	@Override
	public Object getRoot() {
		return this;
	}

	@Override
	public Object getChild(Object parent, int index) {
		return ((NodeContainer) parent).getChildren().get(index);
	}

	@Override
	public int getChildCount(Object parent) {
		return ((NodeContainer) parent).getChildren().size();
	}

	/** A member that takes no children is a leaf, as in the dimension's own tree model. */
	@Override
	public boolean isLeaf(Object node) {
		return node != this && ((MemberNode) node).getMember().isUserDefined();
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		if (parent == null || child == null) {
			return -1;
		}
		return ((NodeContainer) parent).getChildren().indexOf(child);
	}

	@Override
	public void addTreeModelListener(TreeModelListener listener) {
		this.listeners.add(TreeModelListener.class, listener);
	}

	@Override
	public void removeTreeModelListener(TreeModelListener listener) {
		this.listeners.remove(TreeModelListener.class, listener);
	}

	@Override
	public TreeModelListener[] getTreeModelListeners() {
		return this.listeners.getListeners(TreeModelListener.class);
	}

	/** The root is the tree itself and stays. */
	@Override
	public void setRoot(Object root) {
	}

	/** Tells the views that the whole tree changed, as after an import. */
	public void refresh() {
		fireChanged(this);
	}

	/** Tells the views that the nodes below the container changed. */
	void fireChanged(NodeContainer container) {
		TreeModelEvent event = new TreeModelEvent(this, pathOf(container));
		for (TreeModelListener listener : this.listeners.getListeners(TreeModelListener.class)) {
			listener.treeStructureChanged(event);
		}
	}

	private TreePath pathOf(NodeContainer container) {
		if (!(container instanceof MemberNode)) {
			return new TreePath(this);
		}
		Object[] members = ((MemberNode) container).getMember().getTreePath().getPath();
		Object[] path = new Object[members.length];
		path[0] = this;
		for (int i = 1; i < members.length; i++) {
			path[i] = nodeOf((DimensionMember) members[i]);
		}
		return new TreePath(path);
	}
}
