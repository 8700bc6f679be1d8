/*
 * Text of a parameter button. The value of field parameterIndex goes through the owner's
 * translator, and a null translation gives a run of blanks. Otherwise the result is TextUtil's
 * text of the translation, recomputed on each getValue.
 */
package com.misalia.app.swing.browser;

import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.common.ui.ComputedStringProperty;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;

class ParameterCaptionSource extends ComputedStringProperty<String> {
	private final FormGadgetModel parameterModel;
	private final int parameterIndex;
	final AbstractBrowserPanel owner;

	ParameterCaptionSource(AbstractBrowserPanel owner, FormGadgetModel parameterModel, int parameterIndex) {
		this.owner = owner;
		this.parameterModel = parameterModel;
		this.parameterIndex = parameterIndex;
	}

    public String getText() {
		Object data;
		data = owner.translator.translate(parameterModel.getFieldValue(parameterIndex));
		if (data == null) {
			// Blanks rather than null, so the bound button still receives text when the
			// translation is null.
			return "                    ";
		}
		return TextUtil.toText(data);
	}

	@Override
    public String getValue() {
		return getText();
	}
}
