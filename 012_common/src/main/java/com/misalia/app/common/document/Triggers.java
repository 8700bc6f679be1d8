package com.misalia.app.common.document;

import java.util.ArrayList;

/**
 * ドキュメント定義のトリガ (triggers) の一覧。定義に書かれた順に並びます。
 */
final class Triggers {

	private final TriggerList triggerList = new TriggerList();

	TriggerList getTriggerList() {
		return triggerList;
	}

	/** 書かれた順のトリガ。 */
	static final class TriggerList extends ArrayList<Trigger> {

		private static final long serialVersionUID = 1L;

		/** 最後に加えたトリガ。 */
		Trigger last() {
			return get(size() - 1);
		}
	}
}
