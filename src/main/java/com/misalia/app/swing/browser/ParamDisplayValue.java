package com.misalia.app.swing.browser;

import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.common.binding.ValueProvider;
import com.misalia.app.uimodel.formgadgets.FormGadgetsAccess;

/**
 * Display text of the parameter at a given index.
 */
class ParamDisplayValue extends ValueProvider<String> {
	private final FormGadgetsAccess model;
	private final int index;
	final FormSelectionPanel owner;

	ParamDisplayValue(FormSelectionPanel owner, FormGadgetsAccess model, int index) {
		this.owner = owner;
		this.model = model;
		this.index = index;
	}

	/**
	 * Return the text representing the parameter at this index, or blanks if it resolves to nothing.
	 * 
	 * @return the value to display
	 */
	public String getDisplayText() {
		// The index must lie below the model's parameter count, as buildSelectionButtons
		// guarantees.
		Object parameterValue = owner.formatter.resolve(model.getParam(index));
		// A run of spaces replaces an unresolved parameter, so the bound button gets blank text of
		// fixed width instead of null.
		if (parameterValue == null) {
			return "                    ";
		}
		return TextUtil.toText(parameterValue);
	}

	@Override
	public Object getValue() {
		return getDisplayText();
	}
}
