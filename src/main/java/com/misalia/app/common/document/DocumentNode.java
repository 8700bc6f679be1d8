/*
 * Base of the runtime tree of a document's nodes: a root is built from a ledger registry and has
 * no parent, while every other node takes its parent and that parent's registry. Queries that a
 * subclass does not override, such as size, rows, locale, titles and positions, are answered by
 * the parent. walk runs a pre-order traversal that calls a visitor on entering and leaving each
 * node, and selectElements is built on it. getNext and getPrevious step through the same pre-order
 * over the child lists. isSameAs matches nodes across rebuilt axes by kind, position and path.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.textexp.ColumnRowLabeled;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.VisitDecision;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 文書の実行時ノード（軸、ループ、ループ明細、列・行）の基底クラスです。
 * <ul>
 * <li>根（{@link DocumentAxis}）は台帳を持ち、それ以外のノードは親を持ちます。</li>
 * <li>親に問い合わせる値（大きさ、行、タイトル、開始・終端位置）は、上書きしなければ親の値になります。</li>
 * </ul>
 */
public abstract class DocumentNode implements DocumentElement {

	/** 親ノード。根では null。 */
	private final DocumentNode parent;

	/** 次元を引く台帳。根以外では親のもの。 */
	private final LedgerRegistry ledger;

	/**
	 * A child takes its registry from the parent, so parent must be non-null here.
	 */
	DocumentNode(DocumentNode parent) {
		this.parent = parent;
		this.ledger = parent.ledger;
	}

	DocumentNode(LedgerRegistry ledger) {
		this.parent = null;
		this.ledger = ledger;
	}

	DocumentNode getParent() {
		return parent;
	}

	/** 次元を引く台帳。 */
	LedgerRegistry getContext() {
		return ledger;
	}

	/** このノードが属する軸（木の根）。 */
	public DocumentAxis getAxis() {
		return parent.getAxis();
	}

	@Override
	public DocumentAxis getStyle() {
		return getAxis();
	}

	@Override
	public boolean isRoot() {
		return parent == null;
	}

	/** このノードの仕様。 */
	abstract DocumentItem getSpec();

	/** 訪問者にこのノードへの入りを知らせます。 */
	abstract VisitDecision accept(AbstractNodeVisitor visitor);

	/** 訪問者にこのノードからの出を知らせます。 */
	abstract void visit(AbstractNodeVisitor visitor);

	/**
	 * このノードと子孫を前順にたどります。STOP/TERMINATE でたどりを終えます。
	 *
	 * @return たどりを続けるなら proceed が true の値
	 */
	final VisitDecision walk(AbstractNodeVisitor visitor) {
		final VisitDecision decision = accept(visitor);
		// A decision that does not proceed ends the whole walk and is returned up unchanged, so
		// every enclosing walk stops too.
		if (!decision.proceed) {
			return decision;
		}
		// Without descend the children are skipped, but the exit hook below still runs.
		if (decision.descend) {
			for (int i = 0; i < getChildCount(); i++) {
				final VisitDecision child = ((DocumentNode) getChild(i)).walk(visitor);
				// A child that stops the walk also stops this node's remaining siblings and skips
				// this node's exit hook.
				if (!child.proceed) {
					return child;
				}
			}
		}
		// The exit hook runs after all the children, so a visitor sees a node's whole subtree
		// between its two calls.
		visit(visitor);
		return VisitDecision.CONTINUE;
	}

	/**
	 * 仕様 target の値をこのノード以下に適用します。既定では何もしません。
	 */
	void applyToElements(DocumentField target, LabelList labels, CellContext context) {
	}

	/**
	 * dims の frame 番目がこのノードを指すとして、dims の最後が指すノードを返します。
	 */
	abstract DocumentNode resolveElement(List<IndexedLabel> dims, int frame);

	/** このノード以下で、key の列・行ラベルを持つ列・行。 */
	final List<ColumnRow> selectElements(final ColumnRowLabeled key) {
		// A null key, or one without a label, selects every column or row under this node.
		final Label label = key == null ? null : key.columnRowLabel();
		final List<ColumnRow> result = new ArrayList<>();
		walk(new AbstractNodeVisitor() {
			@Override
			VisitDecision visitColumnRow(ColumnRow row) {
				if (label == null || label.equals(row.getPosition())) {
					result.add(row);
				}
				return VisitDecision.CONTINUE;
			}
		});
		return result;
	}

	@Override
	public LabelList getSize() {
		return parent.getSize();
	}

	@Override
	public Label getPosition() {
		return parent == null ? null : parent.getPosition();
	}

	@Override
	public List<IndexedLabel> getRows() {
		return parent.getRows();
	}

	Locale getLocale() {
		return parent.getLocale();
	}

	/** 親のタイトル。根では空。 */
	public List<String> getTitles() {
		return parent == null ? Collections.<String>emptyList() : parent.getTitles();
	}

	/** 根からこのノードまでのループ明細（このノードを含む）。 */
	public List<DocumentElement> getLoopDetailAncestors() {
		return ancestorsOf(ScopeKind.LOOP_DETAIL);
	}

	/** 根からこのノードまでのループ（このノードを含む）。 */
	public List<DocumentElement> getLoopAncestors() {
		return ancestorsOf(ScopeKind.LOOP);
	}

	private List<DocumentElement> ancestorsOf(ScopeKind kind) {
		final List<DocumentElement> result = new ArrayList<>();
		// The climb runs from this node up to the root, so the list is reversed to read root
		// first: for root, loop L, detail D, row R, R.getLoopAncestors() gives [L].
		for (DocumentNode node = this; node != null; node = node.parent) {
			if (node.getContent() == kind) {
				result.add(node);
			}
		}
		Collections.reverse(result);
		return Collections.unmodifiableList(result);
	}

	/**
	 * 軸を作り直した後でも同じ要素を指すか。種類と位置のラベルが同じで、根からの道筋（各段の番号とラベル）が
	 * 同じなら同じ要素です。
	 */
	boolean isSameAs(DocumentNode other) {
		// Kind and position must match before the paths are compared.
		if (getContent() != other.getContent() || !Objects.equals(getPosition(), other.getPosition())) {
			return false;
		}
		final List<IndexedLabel> path = getRows();
		final List<IndexedLabel> otherPath = other.getRows();
		if (path.size() != otherPath.size()) {
			return false;
		}
		// Paths [(0,A),(2,B)] and [(0,A),(1,B)] differ at the second step's index, so those nodes
		// are not the same.
		for (int i = 0; i < path.size(); i++) {
			if (path.get(i).index != otherPath.get(i).index
					|| !Objects.equals(path.get(i).label, otherPath.get(i).label)) {
				return false;
			}
		}
		return true;
	}

	/** 次元 key でのこのノードの開始位置。既定では親の値、根では 0。 */
	public int compareByKey(Label key) {
		return parent == null ? 0 : parent.compareByKey(key);
	}

	/** 次元 key でのこのノードの終端位置。既定では親の値、根では 0。 */
	public int compareByKeyReverse(Label key) {
		return parent == null ? 0 : parent.compareByKeyReverse(key);
	}

	/** ループ明細の下にあり、繰り返されるか。 */
	public boolean isRepeatable() {
		return !getLoopDetailAncestors().isEmpty();
	}

	/** 罫線を省く要素か（列・行の suppress-borders、isEditable）。印刷する表はここで罫線を切ります。 */
	public boolean isOptional() {
		return isEditable();
	}

	public boolean isEditable() {
		return false;
	}

	public boolean isRequired() {
		return false;
	}

	@Override
	public Label getStart() {
		return getPosition();
	}

	@Override
	public Label getEnd() {
		return getPosition();
	}

	/** 文書順（前順）で次のノード。最後なら null。 */
	@Override
	public DocumentElement getNext() {
		// A node with children is followed by its first child.
		if (getChildCount() > 0) {
			return getChild(0);
		}
		// Otherwise the climb goes up until some ancestor has a later sibling, and returns null
		// once it reaches the root.
		for (DocumentNode node = this; node.parent != null; node = node.parent) {
			final int index = node.parent.indexOf2(node) + 1;
			if (index < node.parent.getChildCount()) {
				return node.parent.getChild(index);
			}
		}
		return null;
	}

	/** 文書順（前順）で前のノード。根なら null。 */
	@Override
	public DocumentElement getPrevious() {
		if (parent == null) {
			return null;
		}
		// If parent P has children [A, B] and A has children [A1, A2], then B.getPrevious() is A2
		// and A.getPrevious() is P.
		final int index = parent.indexOf2(this) - 1;
		if (index < 0) {
			return parent;
		}
		DocumentNode node = (DocumentNode) parent.getChild(index);
		// Descends through last children to the deepest last node of the previous sibling's
		// subtree.
		while (node.getChildCount() > 0) {
			node = (DocumentNode) node.getChild(node.getChildCount() - 1);
		}
		return node;
	}
}
