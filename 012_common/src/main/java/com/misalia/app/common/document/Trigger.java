package com.misalia.app.common.document;

import com.misalia.app.common.annotation.Annotation;

/**
 * ドキュメント定義のトリガ (trigger)。実行するアクションを持ちます。
 */
final class Trigger {

	private Annotation action;

	Annotation getAction() {
		return action;
	}

	void setAction(Annotation action) {
		this.action = action;
	}
}
