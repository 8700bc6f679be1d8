package com.misalia.app.common.document;

import com.misalia.app.common.annotation.Annotation;

/**
 * ドキュメント定義のトリガ (trigger)。実行するアクションを持ちます。
 */
final class Trigger implements DocumentAction, com.misalia.app.common.spec.ActionEntry,
		com.misalia.app.common.spec.ActionBinding {

	private Annotation action;

	public Annotation getAction() {
		return action;
	}

	void setAction(Annotation action) {
		this.action = action;
	}

	/** The action tabs set one of the actions they list: a form or script annotation, or null. */
	@Override
	public void setAction(com.misalia.app.common.action.ActionItem action) {
		this.action = (Annotation) action;
	}

	@Override
	public void setAction(com.misalia.app.common.action.ActionDefinition action) {
		this.action = (Annotation) action;
	}
}
