package com.misalia.app.uimodel.toolbar;

import com.misalia.app.common.fieldspec.TranslationRuleBuilder;
import com.misalia.app.common.list.ObjectTableModel;
import com.misalia.app.common.list.RowMode;

import java.util.List;

/**
 * The rules of the translation table viewed, a row each; the rows are read again from the list
 * they are kept in when the table viewed changes.
 */
final class RuleTableModel extends ObjectTableModel<TranslationRuleBuilder> {

	RuleTableModel(ToolbarModel owner, List<TranslationRuleBuilder> rules) {
		super(owner, rules, RowMode.NOT_ALLOWED, new RuleColumns(owner), null);
	}

	void reload() {
		refresh();
	}
}
