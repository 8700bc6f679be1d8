/*
 * Lists the actions that can be applied to a process, each holding a display text resolved per
 * locale through LocalizedText and a public hidden flag that only PURGE sets to true.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.core.Localizable;

import java.util.Locale;

public enum ProcessAction implements Localizable {
	OPEN("ja;開始;en;Open"),

	REFRESH("ja;業務定義最新化;en;Refresh Process Def."),

	CLOSE("ja;締切;en;Close"),

	REOPEN("ja;再開;en;Reopen"),

	INTAKE("ja;共有作業版からデータ取込;en;Intake Shared Workspace Data"),

	PUBLISH("ja;共有作業版にデータ公開;en;Publish to Shared Workspace"),

	PURGE("ja;プロセス削除;en;Purge Process", true),
	;

	private final LocalizedText text;
	public final boolean hidden;

	/**
	 * Delegates with hidden set to false, so every constant built with one argument stays visible.
	 */
	private ProcessAction(String text) {
		this(text, false);
	}

	private ProcessAction(String text, boolean hidden) {
		this.text = new LocalizedText(text);
		this.hidden = hidden;
	}

	public String getText(Locale locale) {
		return this.text.getText(locale);
	}
}
