package com.misalia.app.common.document;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.basis.error.DimensionException;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.VisitDecision;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Root node of an axis definition tree. Its items are
 * {@link EditableColumnRowSpec}s.
 */
public final class Axis extends CompositeNode implements com.misalia.app.common.axis.AxisRootNode {

	private static final Class ownerClass = Axis.class;
	private static final LocalizedName xmlTagHelper = new LocalizedName(ownerClass);

	/**
	 * @return the type
	 */
	@Override
	public ScopeType getType() {
		return ScopeType.AXIS;
	}

	private final boolean legacyMessages;

	private RuleConsumer listener;

	/**
	 * @param listener
	 *            RuleConsumer
	 */
	public void setListener(RuleConsumer listener) {
		this.listener = listener;
	}

	/**
	 * @see CompositeNode#computeDepth
	 */
	@Override
	int computeDepth() {
		return getDepth();
	}

	int[] toIntArray() {
		int[] result = new int[computeDepth()];
		fillWidths(result);
		return result;
	}

	Label[] toDimensionArray() {
		Label[] result = new Label[computeDepth()];
		setLabels(result);
		return result;
	}

	/**
	 * Validates all Labels of this.
	 *
	 * @param ec
	 *            {@link ExpressionContext}
	 * @param ee
	 *            {@link EvalEnvironment}
	 * @param ledgers
	 *            LedgerRegistry
	 * @param dimensions
	 *            Set of dimension labels
	 * @param ignoredDimensions
	 *            List of elements
	 */
	void validateLabels(ExpressionContext ec, EvalEnvironment ee, LedgerRegistry ledgers,
						Set<Label> dimensions, List<Message> ignoredDimensions) {
		LabelValidator validator = new LabelValidator(this, ec, ee, ledgers, dimensions, ignoredDimensions);
		apply(validator);
	}

	AxisSpec getItemsCopy() {
		SpecTreeBuilder result = new SpecTreeBuilder(this);
		apply(result);
		return result.result;
	}

	int indexOf(EditableColumnRowSpec elementConditionNode) {

		// This counts the items visited before elementConditionNode. If the node is not in the
		// axis, the result is the total item count, not -1.
		IndexOfFinder result = new IndexOfFinder(this, elementConditionNode);

		apply(result);

		return result.count;

	}

	/**
	 * Find the item with a given index.
	 *
	 * @param index
	 *            the index to get
	 * @return the item
	 */
	public EditableColumnRowSpec getItemAt(int index) {
		// Matches on item.getLevel() (the id), not on position, and returns null when no item has that
		// index.
		ItemFinder result = new ItemFinder(this, index);
		apply(result);
		return result.found;
	}

	/**
	 * Find the item in this axis for a given dimension label.
	 *
	 * @param dimension
	 *            - the dimension to find the node with.
	 * @return the item that has this dimension
	 */
	public EditableColumnRowSpec getItemForDimension(Label dimension) {
		LabelFinder result = new LabelFinder(this, dimension);
		apply(result);
		return result.found;
	}

	/**
	 * Find the element with a given index.
	 *
	 * @param index
	 *            the index to get
	 * @return the LoopSpec
	 */
	public LoopSpec getElementAt(int index) {
		BlockIndexFinder result = new BlockIndexFinder(this, index);
		apply(result);
		return result.found;
	}

	/**
	 * Returns false
	 *
	 * @see DocumentNode2#isOpen
	 */
	@Override
	public boolean isOpen() {
		// remove requires isOpen, so the axis itself can never be removed through remove.
		return false;
	}

	/**
	 * Remove a Node from this Axis.
	 *
	 * @param node
	 *            the node to remove.
	 */
	void remove(ElementNode node) {

		// The node must belong to this axis and report isOpen.
		DocumentNode2 internalNode = (DocumentNode2) node;
		if (internalNode.getRootAxis() != this) {
			throw new IllegalArgumentException("Not in this axis!!");
		}
		if (!internalNode.isOpen()) {
			throw new IllegalArgumentException("Cannot be removed.");
		}
		CompositeNode parent = internalNode.getParent();
		int index = parent.getChildren().indexOf(internalNode);
		parent.getChild(index);
	}

	/**
	 * Moves the node to the position given by {@link #getNextPosition}.
	 *
	 * @param node
	 *            node to move.
	 */
	void moveToNextPosition(ElementNode node) {
		moveTo(node, getNextPosition(node));
	}

	/**
	 * Moves the node to the position given by {@link #getPreviousPosition}.
	 *
	 * @param node
	 *            node to move.
	 */
	void moveToPreviousPosition(ElementNode node) {
		moveTo(node, getPreviousPosition(node));
	}

	private void moveTo(ElementNode node, NodeIndex position) {

		if (node.getType() == ScopeType.AXIS) {
			throw new IllegalArgumentException("Axis itself cannot be removed.");
		}

		DocumentNode2 internalNode = (DocumentNode2) node;
		if (internalNode.getRootAxis() != this) {
			throw new IllegalArgumentException("Not in this axis!!");
		}
		if (position == null) {
			throw new IllegalArgumentException("Can not move without knowing the position to move!!");
		}
		// The target container must report isLeaf and belong to this axis.
		if (!position.getNode().isLeaf()) {
			throw new IllegalArgumentException("Parent must be a apec holder.");
		}
		CompositeNode parent = (CompositeNode) position.getNode();
		if (parent.getRootAxis() != this) {
			throw new IllegalArgumentException("Parent not in this axis!!");
		}
		// Detach comes first, so position.getIndex() is applied to a child list that no longer
		// holds the moved node.
		internalNode.getParent().detach(internalNode);
		parent.attach(position.getIndex(), internalNode);
	}

	/**
	 * @param node
	 * @return Node position to move to!
	 */
	public NodeIndex getPreviousPosition(ElementNode node) {

		// Looks forward to the sibling at index + 1. Returns null for a node without a parent, or
		// for a last child whose parent has no parent.
		DocumentNode2 internalNode = (DocumentNode2) node;

		if (internalNode.getRootAxis() != this) {
			throw new IllegalArgumentException("Not in this axis!!");
		}
		CompositeNode parent = internalNode.getParent();

		if (parent == null) {
			return null;
		}

		int index = parent.getChildren().indexOf(internalNode);
		// For a last child, the target is the slot right after the parent in the grandparent. For
		// example, a parent at 1 gives grandparent slot 2.
		if (index == parent.getChildren().size() - 1) {
			// there are no more children at the same level
			CompositeNode grandParent = parent.getParent();
			if (grandParent == null) {
				return null;
			}
			int parentIndex = grandParent.getChildren().indexOf(parent);
			return new NodeIndex(grandParent, parentIndex + 1);
		}

		DocumentNode2 sibling = (DocumentNode2) parent.getChildren().get(index + 1);
		// A leaf sibling receives the node as its first child.
		if (sibling.isLeaf()) {
			return new NodeIndex(sibling, 0);
		} else {
			return new NodeIndex(parent, index + 1);
		}

	}

	/**
	 * @param node
	 * @return Node position to move to!
	 */
	public NodeIndex getNextPosition(ElementNode node) {

		// Looks back to the sibling at index - 1. Returns null for a node without a parent, or for
		// a first child whose parent has no parent.
		DocumentNode2 internalNode = (DocumentNode2) node;
		if (internalNode.getRootAxis() != this) {
			throw new IllegalArgumentException("Not in this axis!!");
		}
		CompositeNode parent = internalNode.getParent();

		if (parent == null) {
			return null;
		}

		int index = parent.getChildren().indexOf(internalNode);
		// For a first child, the target is the parent's own slot in the grandparent, which places
		// the node just before the parent.
		if (index == 0) {
			// there are no more children at the same level
			CompositeNode grandParent = parent.getParent();
			if (grandParent == null) {
				return null;
			}
			int parentIndex = grandParent.getChildren().indexOf(parent);
			return new NodeIndex(grandParent, parentIndex);
		} else {
			DocumentNode2 sibling = (DocumentNode2) parent.getChildren().get(index - 1);
			if (sibling.isLeaf()) {
				// A leaf sibling receives the node after its last child.
				return new NodeIndex(sibling, sibling.getChildren().size());
			} else {
				return new NodeIndex(parent, index - 1);
			}

		}
	}

	/**
	 * {@inheritDoc} Write the contained definitions as XML.
	 */
	@Override
	public void appendTo(StringBuilder buffer) {
		// arguments
		ArrayUtil.checkNotNull(buffer, ownerClass, "appendXml", "buffer");

		// tag
		buffer.append("<axis-spec>");

		// child nodes
		for (DocumentNode2 child : (List<DocumentNode2>) (List) getChildren()) {
			// Children are written in list order inside <axis-spec>.
			child.appendTo(buffer);
		}

		buffer.append("</axis-spec>");
	}

	/**
	 * Create a simple, empty Axis.
	 *
	 * @param legacyMessages
	 *            selects the message used for duplicate indexes.
	 */
	Axis(boolean legacyMessages) {
		this.legacyMessages = legacyMessages;
		// Only this constructor sets the id to 0.
		setId(0);
	}

	/**
	 * Create an Axis from a given node list.
	 *
	 * @param children
	 *            the children to set
	 * @param legacyMessages
	 *            selects the message used for duplicate indexes.
	 */
	Axis(List children, boolean legacyMessages) {
		super(children);
		this.legacyMessages = legacyMessages;
	}

	/**
	 * Call visitAxis().
	 *
	 * @see CompositeNode#computeLayout
	 */
	@Override
	VisitDecision computeLayout(AbstractTypeVisitor mapper) {
		return mapper.visitAxis(this);
	}

	/**
	 * Call leaveAxis().
	 *
	 * @see CompositeNode#applyLayout
	 */
	@Override
	void applyLayout(AbstractTypeVisitor mapper) {
		mapper.leaveAxis(this);
	}

	/**
	 * Returns the legacyMessages.
	 *
	 * @return the legacyMessages
	 */
	@Override
	public boolean isValid() {
		// isValid reports only the legacyMessages flag.
		return this.legacyMessages;
	}

	/**
	 * see {@link #countItemsInternal()}
	 *
	 * @return the number of items from this.
	 */
	int countItems() {
		// Returns maxIndex from MaxIndexFinder, not the number of items visited.
		return countItemsInternal();
	}

	/**
	 * see {@link #collectItems()}
	 *
	 * @return the collected items from this Axis.
	 */
	public List<EditableColumnRowSpec> getItems() {
		return collectItems();
	}

	/**
	 * Throws if an index is used more than once.
	 */
	void validateIndexes() {
		DuplicateIndexFinder dif = new DuplicateIndexFinder(this);
		apply(dif);
		// Integer.MIN_VALUE means no duplicate was found.
		if (dif.firstDuplicate != Integer.MIN_VALUE) {
			// legacyMessages selects message key "054", otherwise "053". The duplicate index is
			// the only argument.
			String mk = this.legacyMessages ? "054" : "053";
			throw new DimensionException(DocumentMessages.MESSAGES.format(mk, new Object[] { dif.firstDuplicate }));
		}
	}

	/**
	 * Finds the greatest index in one axis.
	 *
	 * @return the greatest index in this Axis.
	 */
	private int countItemsInternal() {
		MaxIndexFinder result = new MaxIndexFinder(this);
		apply(result);
		return result.maxIndex;
	}

	/**
	 * Collects items into a list.
	 *
	 * @return the list.
	 */
	private List<EditableColumnRowSpec> collectItems() {
		ItemCollector result = new ItemCollector(this);
		apply(result);
		// A read-only view, in the order items are left during the visit.
		return Collections.unmodifiableList(result.collected);
	}

	/**
	 * Notifies the listener, if any.
	 *
	 * @param item
	 *            the changed item
	 */
	void onItemChanged(EditableColumnRowSpec item) {
		// Only one listener is kept and setListener replaces it. With none set, changes are not
		// reported.
		if (listener == null) {
			return;
		}
		listener.accept(item);
	}

	/**
	 * The row axis is the one whose removed items drop the cells by their row key (the listener
	 * that {@link DocumentSpec} sets); the designer lays its items out side by side.
	 */
	@Override
	public boolean isHorizontal() {
		return listener instanceof SecondKeyRemovalListener;
	}

	@Override
	public List<EditableColumnRowSpec> getValueNodes() {
		return getItems();
	}

	/** The column-row items of the axis, as the cell grid walks them ({@link #getItems()}). */
	public List<EditableColumnRowSpec> getElements() {
		return getItems();
	}

	/** The item whose id is given; null when the axis holds none. */
	public EditableColumnRowSpec findElement(int id) {
		for (EditableColumnRowSpec item : getItems()) {
			if (item.getKey() == id) {
				return item;
			}
		}
		return null;
	}


	@Override
	public EditableColumnRowSpec getValueNode(int key) {
		return getItemAt(key);
	}

}
