/*
 * Runtime node for one loop. It keeps a list of LoopDetail children, one per loop item, sorted by
 * item position so that lookups and insertions use binary search with LoopDetail.ORDER. Items come
 * from a section provider obtained from the axis, and a LoopMemberBuilder computes candidate
 * members for the current context. Details are created on demand when fields are applied, labels
 * are resolved or the next element is requested. When the spec's getFields is false, lastLeaf
 * instead creates them all at once. Addability and the next item to add follow from how many
 * details exist.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.MapUtil;
import com.misalia.basis.util.lang.VisitDecision;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * ループの実行時ノード。
 */
final class LoopNode extends DocumentNode implements ElementDefinition {
		
	private static final Class<?> clazz = LoopNode.class;
	
	private static final LocalizedName log = new LocalizedName(clazz);
	
	private final LoopMemberBuilder memberBuilder;
	
	final CellSpec2 definition;
	
	final Dimension2 dimension;
	
	/** ループ要素のリスト */
	private final List<LoopDetail> details = new ArrayList<LoopDetail>();
	
	private final SectionProvider itemIndex;
	
	private final Comparator order;
	
	/** 入れ子構造のカウント */
	private int nestingDepth = Integer.MIN_VALUE;
	
	@Override
	public ScopeKind getContent() { return ScopeKind.LOOP; }
	
	@Override
	public boolean getIntCache() { return false; }
	
	@Override
	public boolean isMergeable() { return true; }
	
	@Override
	public Addability getAddability() {
		// With an empty axis group: no room for more details gives NOT_ADDABLE, and an addable
		// spec gives SELECTION; a NOT_ADDABLE spec falls through to the checks below.
		if (getAxis().getGroup().isEmpty()) {
			if (!getCriteriaContext()) return Addability.NOT_ADDABLE;
			if (definition.getAddability() != Addability.NOT_ADDABLE) return Addability.SELECTION;
		}
		// With no next item (there are no items, or the last one already has a detail), SELECTION
		// is returned.
		if (getCurrentItem() == null) return Addability.SELECTION;
		return definition.getAddability();
	}
	
	@Override
	public List<LoopItem> buildLoopDetailAncestors() {
		List<LoopItem> members = this.memberBuilder.buildMembers(this.getSize());
		List<LoopItem> results = new ArrayList<LoopItem>(members);
		// When the spec's isHidden is set, all members are offered, including those that already
		// have a detail.
		if (this.definition.isHidden()) return results;
		for (LoopItem item : members) {
			// ORDER accepts a LoopItem against LoopDetails, so the search finds an existing detail
			// for the item; remove then matches by equals, which LoopItem does not override.
			if (Collections.binarySearch(details, item, order) >= 0) results.remove(item);
		}
		return results;
	}
	
	@Override
	public List<LoopItem> buildLoopAncestors() {
		return this.itemIndex.getItems();
	}
	
	@Override
	void applyToElements(DocumentField field, LabelList labels, CellContext context) {
		if (!context.accepts(this.definition)) return;
		// The loop's range label may be an alias in the given list, so it is resolved before
		// lookup.
		Label currentLabel = labels.resolveAlias(definition.getRange());
		NodeLink element = itemIndex.findSection(currentLabel);
		// Walks every item linked for this label, creating any missing detail; a null chain does
		// nothing.
		for (; element != null; element = element.getNext()) {
			LoopItem item = element.getItem();
			LoopDetail detail = this.getOrCreateDetail(item);
			detail.applyToElements(field, labels, context);
		}
	}
	
	/** 明細を追加できるか判定する。 */
	boolean getCriteriaContext() {
		// A required spec is never addable, and an isHidden spec always is; otherwise the loop
		// stays addable while some item lacks a detail, e.g. 2 details for 3 items gives true.
		if (this.definition.isRequired()) return false;
		if (this.definition.isHidden()) return true;
		return details.size() < this.itemIndex.getCount();
	}
	
	LoopNode(DocumentNode parent, CellSpec2 definition) {
		super(parent);
		this.definition = definition;
		// itemIndex is built before memberBuilder, which receives it as its resolver.
		this.dimension = getContext().getDimension(definition.getRange(), true);
		this.itemIndex = createItemIndex();
		this.order = LoopDetail.ORDER;
		this.memberBuilder = new LoopMemberBuilder(dimension, definition.getSpan(), getContext(), getAxis().getSize(), getAxis().getLabel(), getAxis().getDimensionTuple(), definition.getLabel(), this.itemIndex, getAxis().getExpression());
	}
	
	void lastLeaf() {
		getAxis().notifyLoop(this);
		// With getFields true, details are left to be created on demand; otherwise one detail per
		// item is created now.
		if (definition.getFields()) return;
		for (LoopItem item : this.itemIndex.getItems()) this.getOrCreateDetail(item);
	}
	
	/** @return 受け持つ Flow の定義。 */
	@Override
	DocumentItem getSpec() { return this.definition; }
	
	@Override
	VisitDecision accept(AbstractNodeVisitor visitor) { return visitor.visitLoopNode(this); }
	
	@Override
	void visit(AbstractNodeVisitor visitor) { visitor.leaveLoopNode(this); }
	
	@Override
	public LoopDetail createNextElement() {
		LoopItem current = getCurrentItem();
		if (current == null) return null;
		return this.createElementIfAbsent(current);
	}
	
	@Override
	public LoopDetail createElementIfAbsent(LoopItem current) {
		// With an empty axis group only an existing detail is returned, or null when there is
		// none.
		if (getAxis().getGroup().isEmpty()) return getDetail(current);
		return getOrCreateDetail(current);
	}
	
	boolean isHidden() { return this.definition.isLocked(); }
	
	@Override
	public int getIndexCache() {
		// Computed on the first call and cached.
		if (this.nestingDepth < 0) {
			this.nestingDepth = countLoops();
		}
		return this.nestingDepth;
	}
	
	@Override
	public List getSpecScope() {
		return getLoopDetailAncestors();
	}
	
	@Override
	public List<DocumentElement> getLoopAncestors() { return super.getLoopAncestors(); }
	
	@Override
	public int getChildCount() { return details.size(); }
	
	@Override
	public DocumentElement getChild(int index) { return this.details.get(index); }
	
	@Override
	public int indexOf2(DocumentElement child) { return child instanceof LoopDetail ? details.indexOf(child) : -1; }
	
	@Override
	public boolean isRepeatable() { return false; }
	
	@Override
	public boolean isOptional() { return false; }
	
	/**
	 * 作成済みの LoopDetail を取得する。
	 *
	 * @param line ループの 1 行分。
	 * @return ループの 1 行。未作成なら <code>null</code>。
	 */
	private LoopDetail getDetail(LoopItem line) {
		int position = indexOfItem(line);
		if (position >= 0) return details.get(position);
		return null;
	}
	
	/**
	 * ループの実装 (繰り返し部分の 1 行) を取得する。
	 *
	 * @param current ループの 1 行分。
	 * @return ループの 1 行。
	 */
	private LoopDetail getOrCreateDetail(LoopItem current) {
		int position = indexOfItem(current);
		if (position >= 0) {
			return details.get(position);
		}
		// binarySearch returns -(insertion point) - 1 when the item is absent; e.g. -3 means
		// insert at 2, which keeps the list sorted.
		int insertAt = -position - 1;
		LoopDetail result = new LoopDetail(this, current);
		details.add(insertAt, result);
		if (log.isDebugEnabled()) {
			log.debug("Position to insert", insertAt, current);
			log.debug("************************************************************");
			for (LoopDetail detail : details) log.debug(detail.getItem());
			log.debug("************************************************************");
		}
		// Initialized after insertion, so the detail is already in the list when it builds its
		// elements and the axis is notified.
		result.initialize();
		return result;
	}
	
	@Override
	DocumentNode resolveElement(List<IndexedLabel> labels, int position) {
		// A position past the end gives null and the last label resolves to this node; otherwise
		// the next label's detail is found or created and the lookup recurses, with an unknown
		// label giving null.
		if (position >= labels.size()) return null;
		if (position == labels.size() - 1) return this;
		IndexedLabel labelInfo = labels.get(position + 1);
		NodeLink member = itemIndex.findSection(labelInfo.label);
		if (member == null) return null;
		return getOrCreateDetail(member.getItem()).resolveElement(labels, position + 1);
	}
	
	LoopItem getCurrentItem() {
		List<LoopItem> allItems = itemIndex.getItems();
		LoopItem last = MapUtil.last(allItems); // 全項目の中から最後の項目情報
		if (last == null) return null;
		LoopDetail latestDetail = MapUtil.last(details); // 作成済みの最後の detail
		if (latestDetail == null) return allItems.get(0); // 未開始なら先頭
		int latestMemberIndex = latestDetail.getItem().getIndex();
		if (latestMemberIndex == last.getIndex()) return null; // 既に終端の場合
		// Uses the index as a list position, so each item's index must equal its place in
		// getItems(); e.g. a last detail at index 2 gives allItems.get(3).
		return allItems.get(latestMemberIndex + 1);
	}
	
	/**
	 * @param item ループの 1 行分。
	 * @return ループの 1 行。既存なら 0 以上。未存なら負数指定。
	 */
	private int indexOfItem(LoopItem item) { return Collections.binarySearch(details, item, order); }
	
	/**
	 * Called from the constructor, so the axis receives this node before construction finishes.
	 */
	private SectionProvider createItemIndex() { return getAxis().sectionFor(this); }
	
	/**
	 * 自身を除く祖先の LOOP の数を数える。
	 *
	 * @return ループの入れ子の深さ。
	 */
	private int countLoops() {
		int count = 0;
		DocumentNode ancestor = this;
		while (ancestor != null) {
			if (ancestor.getContent() == ScopeKind.LOOP) ++count;
			ancestor = ancestor.getParent();
		}
		// Subtracts this node's own count: a loop nested in one other loop counts 2 and returns 1.
		return --count;
	}
	
}
