/*
 * Builds a label-indexed view over a member list. Each member item is wrapped as a LoopItem in
 * list order, and findSection looks items up by their label.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.MemberList;
import com.misalia.app.common.dimension.model.MemberListItem;
import com.misalia.basis.label.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implement lookup table store.
 */
final class LabelledItemTable implements SectionProvider {
	private final List<LoopItem> items;
	private final Map<Label, NodeLink> itemsByLabel;

	/**
	 * @param mlist メンバーリストを指定
	 */
	LabelledItemTable(MemberList mlist) {
		List<LoopItem> items = new ArrayList(mlist.getItems().size());
		java.util.Set<Label> seenLabels = new java.util.HashSet<>();
		for (MemberListItem mli : mlist.getItems()) {
			// Set.add returns false for a label already seen, so only the first item with each
			// label is kept. For the labels A, B, A the table holds A and B.
			if (!seenLabels.add(mli.getMember().label())) {
				continue; // ignore item in duplication label
			}
			items.add(new LoopItem(mli));
		}
		// Wrapped as unmodifiable so callers of getItems cannot change the table's contents.
		this.items = Collections.unmodifiableList(items);
		this.itemsByLabel = this.buildLabelMap(items);
	}

	/**
	 * @return 項目数
	 */
	@Override
	public int getCount() {
		return this.items.size();
	}

	/**
	 * @return メンバアイテム
	 */
	@Override
	public List<LoopItem> getItems() {
		return this.items;
	}

	/**
	 * @param label ラベル
	 * @return ラベルに対応する項目
	 */
	@Override
	public NodeLink findSection(Label label) {
		// A label not present in the map gives null.
		return this.itemsByLabel.get(label);
	}

	private Map<Label, NodeLink> buildLabelMap(List<LoopItem> items) {
		Map<Label, NodeLink> result = new HashMap(items.size());
		for (LoopItem item : items) {
			NodeLink prev = result.get(item.label());
			if (prev == null) {
				result.put(item.label(), item);
			} else {
				result.put(item.label(), new LoopItemLink(prev, item));
			}
		}
		return result;
	}
}
