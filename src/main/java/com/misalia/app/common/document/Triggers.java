package com.misalia.app.common.document;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.common.annotation.AnnotationHolder;

/**
 * ドキュメント定義のトリガ (triggers) の一覧。定義に書かれた順に並びます。
 */
public final class Triggers {

	private final TriggerList triggerList = new TriggerList();

	TriggerList getTriggerList() {
		return triggerList;
	}

	/** 各トリガのアクション。書かれた順です。 */
	List<AnnotationHolder> getAnnotations() {
		List<AnnotationHolder> result = new ArrayList<>(triggerList.size());
		for (Trigger trigger : triggerList) {
			result.add(new AnnotationHolder(trigger.getAction()));
		}
		return result;
	}

	/** 書かれた順のトリガ。 */
	/*
	 * The triggers as the document-spec editors' action tabs list them, one row a trigger, in
	 * order: the Contributor's (slots, actions) and the document-spec editor's (entries, rows).
	 */

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<ActionSlot> getSlots() {
		return (List) triggerList;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<DocumentAction> getActions() {
		return (List) triggerList;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<com.misalia.app.common.spec.ActionEntry> getEntries() {
		return (List) triggerList;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<com.misalia.app.common.spec.ActionBinding> getRows() {
		return (List) triggerList;
	}

	static final class TriggerList extends ArrayList<Trigger> {

		private static final long serialVersionUID = 1L;

		/** 最後に加えたトリガ。 */
		Trigger last() {
			return get(size() - 1);
		}
	}
}
