/*
 * Tool tip of a parameter button. A null field value gives null without calling the translator;
 * otherwise the value is translated, then turned to text by TextUtil. It is the reverse order of
 * the caption source's null check.
 */
package com.misalia.app.swing.browser;

import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.common.ui.ComputedStringProperty;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;

class ParameterValueSource extends ComputedStringProperty<String> {
	private final FormGadgetModel parameterModel;
	private final int parameterIndex;
	final AbstractBrowserPanel owner;

	ParameterValueSource(AbstractBrowserPanel owner, FormGadgetModel parameterModel, int parameterIndex) {
		this.owner = owner;
		this.parameterModel = parameterModel;
		this.parameterIndex = parameterIndex;
	}

    public String getText() {
		Object value;
		value = parameterModel.getFieldValue(parameterIndex);
		// Null here leaves the bound tool tip without text.
		if (value == null) 	return null;
		 return   TextUtil.toText(owner.translator.translate(value));
	}

	@Override
    public String getValue() {
		return getText();
	}
}
