/*
 * Holds one member of a loop's member list, together with its list position and its start and end
 * rows. It is immutable and orders by position. It also serves as a one-element NodeLink chain,
 * returning itself as the item and null as the next link.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberListItem;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * ループの 1 項目を表すもの。
 */
public final class LoopItem implements NodeLink, Item, Comparable {
	
	/** メンバリスト内の要素位置。 */
	private final int index;
	
	/** ループ開始行。 */
	private final int startRow;
	
	/** ループ終端行。 */
	private final int endRow;
	
	/** ループのメンバの実装。 */
	private final Member member;
	
	LoopItem(MemberListItem item) {
		// The start row comes from the list item's apparent depth, and the end row from its
		// apparent height.
		this(item.getPosition(), item.getApparentDepth(), item.getApparentHeight(), item.getMember());
	}
	
	private LoopItem(int index, int startRow, int endRow, Member member) {
		this.index = index;
		this.startRow = startRow;
		this.endRow = endRow;
		this.member = member;
	}
	
	public int compareIndex(LoopItem other) {
		// Difference of positions: items at 2 and 5 give -3, so the first sorts ahead.
		return index - other.index;
	}
	
	@Override
	public LoopItem getItem() { return this; }
	
	@Override
	public NodeLink getNext() { return null; }
	
	@Override
	public Label label() { return member.label(); }
	
	@Override
	public LocalizedString name() { return member.getDefinition(); }
	
	public int getIndex() { return index; }
	
	Member getMember() { return member; }
	
	/** @return 開始行。 */
	int getStartRow() { return this.startRow; }
	
	/**
	 * 終端行を取得する。
	 *
	 * @return 終端行。
	 */
	int getSpan() { return this.endRow; }
	
	@Override
	public String toString() {
		// Uses the default locale for the name, whatever locale is active.
		return "[LoopItem index=" + this.index + ", label=\"" + this.member.label() + "\" name=\"" + this.member.getDefinition().getText(BaseLocalizedText.DEFAULT_LOCALE) + "\"]";
	}
	
	@Override
	public int compareTo(Object other) {
		// Any argument that is not a LoopItem fails with ClassCastException.
		return compareIndex((LoopItem) other);
	}
}
