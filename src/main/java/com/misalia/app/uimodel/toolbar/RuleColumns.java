package com.misalia.app.uimodel.toolbar;

import com.misalia.app.common.fieldspec.TranslationRuleBuilder;
import com.misalia.app.common.list.TableColumnSpec;

/**
 * The two columns of a translation table's rules: the code to translate (the pre label pattern)
 * and the code it becomes (the post label pattern), both edited in place.
 */
final class RuleColumns extends TableColumnSpec<TranslationRuleBuilder> {

	static final String PRE_LABEL_PATTERN = "Pre Label Pattern";

	static final String POST_LABEL_PATTERN = "Post Label Pattern";

	private final ToolbarModel owner;

	RuleColumns(ToolbarModel owner) {
		this.owner = owner;
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int column) {
		return column == 0 ? PRE_LABEL_PATTERN : POST_LABEL_PATTERN;
	}

	@Override
	public Object getValueAt(TranslationRuleBuilder rule, int column) {
		return column == 0 ? rule.getSourceCode() : rule.getTargetCode();
	}

	@Override
	public boolean isCellEditable(TranslationRuleBuilder rule, int column) {
		return true;
	}

	@Override
	public void setValueAt(TranslationRuleBuilder rule, int column, Object value) {
		String code = value == null ? "" : value.toString();
		if (column == 0) {
			rule.setSourceCode(code);
		} else {
			rule.setTargetCode(code);
		}
		owner.markChanged();
	}
}
