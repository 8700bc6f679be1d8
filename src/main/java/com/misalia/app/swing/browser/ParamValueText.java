package com.misalia.app.swing.browser;

import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.common.binding.ValueProvider;
import com.misalia.app.uimodel.formgadgets.FormGadgetsAccess;

/**
 * Text of the value of the parameter at a given index.
 */
class ParamValueText extends ValueProvider<String> {
	private final FormGadgetsAccess model;
	private final int index;
	final FormSelectionPanel owner;

	ParamValueText(FormSelectionPanel owner, FormGadgetsAccess model, int index) {
		this.owner = owner;
		this.model = model;
		this.index = index;
	}

	/**
	 * Return the text representing the parameter value at this index.
	 * 
	 * @return the value to display, or null if there is no value
	 */
	public String getValueText() {
		// A missing value returns null without calling the formatter, so callers must accept null
		// text.
		Object value = model.getValue(index);
		if (value == null) {
			return null;
		}

		// Only non-null values are resolved, then converted to text.
		return TextUtil.toText(owner.formatter.resolve(value));
	}

	@Override
	public Object getValue() {
		return getValueText();
	}
}
