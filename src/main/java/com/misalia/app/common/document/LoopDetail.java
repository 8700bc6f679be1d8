/*
 * Represents one repetition of a loop at run time, bound to a single LoopItem under a LoopNode
 * parent. Its label, titles, row labels and label list are all derived from the parent chain plus
 * this item's member. The label format and the label list are cached on first use. The loop spec
 * is reached through the parent's spec. initialize builds the elements and notifies the axis, and
 * LoopNode calls it right after inserting the detail. Several navigation queries are unsupported
 * and throw.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.textexp.ExpressionSource;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collection.MapUtil;
import com.misalia.basis.util.lang.VisitDecision;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** 出力要素。 */
public final class LoopDetail extends AbstractAxisElementList implements ElementDefinition {
	
	/**
	 * Package-visible so LoopItemOrder can read it when comparing details with items.
	 */
	final LoopItem item;
	
	private LabelList dimension;
	
	private ExpressionSource labelFormat;
	
	/** LoopItem または LoopDetail を項目の位置で比較する。 */
	static final Comparator ORDER = new LoopItemOrder();
	
	@Override
	public ScopeKind getContent() { return ScopeKind.LOOP_DETAIL; }
	
	/**
	 * True when the loop spec's isLocked flag is set; lastLeaf then takes its text from the first
	 * child row.
	 */
	boolean getCriteriaContext() { return getLoop().isLocked(); }
	
	private ExpressionSource getLabelFormat() {
		// Resolved from the axis once and reused, so later changes on the axis are not picked up.
		if (labelFormat == null) {
			labelFormat = this.getAxis().expressionFor(getLoop());
		}
		return labelFormat;
	}
	
	/**
	 * この明細のラベル文字列を取得する。
	 *
	 * @return ラベル文字列。
	 */
	public String lastLeaf() {
		if (getCriteriaContext()) {
			// Assumes the first child is a ColumnRow; any other type fails the cast.
			ColumnRow criteria = (ColumnRow) getChild(0);
			return criteria.getCriteriaContext();
		}
		// The context resolves through this detail, so the expression sees this repetition's
		// values.
		LocalizedContext context = this.getAxis().getLocalizedContext().withResolver(this);
		ExpressionSource src = getLabelFormat();
		return src.toDisplayString(context);
	}
	
	@Override
	public List<String> getTitles() {
		List<String> result = new ArrayList<String>();
		result.addAll(getParent().getTitles());
		result.add(this.lastLeaf());
		return Collections.unmodifiableList(result);
	}
	
	LoopDetail(LoopNode parent, LoopItem item) {
		super(parent);
		this.item = item;
	}
	
	void initialize() {
		this.initElements(getLoop());
		getAxis().notifyDetail(this);
	}
	
	@Override
	DocumentItem getSpec() { return getLoop(); }
	
	private CellSpec2 getLoop() { return (CellSpec2) getParent().getSpec(); }
	
	LoopItem getItem() { return item; }
	
	@Override
	VisitDecision accept(AbstractNodeVisitor visitor) {
		return visitor.visitLoopDetail(this);
	}
	
	@Override
	void visit(AbstractNodeVisitor visitor) {
		visitor.leaveLoopDetail(this);
	}
	
	@Override
	public LabelList getSize() {
		if (dimension != null) return dimension;
		// The parent's label list extended with this item's member, computed once and then cached.
		dimension = getParent().getSize().withMember(getItem().getMember());
		return dimension;
	}
	
	@Override
	public boolean getIntCache() { return false; }
	
	@Override
	public List<LoopItem> buildLoopDetailAncestors() {
		throw new UnsupportedOperationException("LoopDetail.candidates");
	}
	
	@Override
	public List<LoopItem> buildLoopAncestors() {
		throw new UnsupportedOperationException("LoopDetail.items");
	}
	
	@Override
	public int getIndexCache() {
		throw new UnsupportedOperationException("LoopDetail.nestingDepth");
	}
	
	@Override
	public List getSpecScope() {
		return getLoopDetailAncestors();
	}
	
	@Override
	public boolean isRepeatable() {
		return false;
	}
	
	@Override
	public boolean isOptional() {
		return false;
	}
	
	@Override
	public List<IndexedLabel> getRows() {
		List<IndexedLabel> result = new ArrayList<IndexedLabel>();
		result.addAll(getParent().getRows());
		// The new entry reuses the index of the parent's last row together with this item's label;
		// e.g. parent rows ending at index 3 give a new row at index 3 labelled with this member.
		IndexedLabel last = MapUtil.last(result);
		result.add(new IndexedLabel(last.index, this.item.label()));
		return result;
	}
	
	/**
	 * 開始行を取得する。
	 * ラベルがこの項目のメンバのものであれば、<code>item.getStartRow()</code>を返す。
	 *
	 * @param loop 対象のラベル。
	 * @return 開始行。
	 */
	@Override
	public int compareByKey(Label loop) {
		// Matches by the label of the dimension the member belongs to, not by the member's own
		// label.
		if (item.getMember().getDimension().label().sameAs(loop)) return item.getStartRow();
		return super.compareByKey(loop);
	}
	
	/**
	 * 終端行を取得する。
	 * ラベルがこの項目のメンバのものであれば、<code>item.getSpan()</code>を返す。
	 *
	 * @param loop 対象のラベル。
	 * @return 終端行。
	 */
	@Override
	public int compareByKeyReverse(Label loop) {
		if (item.getMember().getDimension().label().sameAs(loop)) return item.getSpan();
		return super.compareByKeyReverse(loop);
	}
}
