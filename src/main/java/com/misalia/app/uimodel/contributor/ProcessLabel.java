/*
 * Shows the text of a process reference. When the reference has no first value, it shows the
 * translated fallback value. Otherwise it shows the translated first, second and third values as "
 * first ( second / third ) ", with the surrounding spaces. getValue returns the same text.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.TextValue;
import com.misalia.basis.ui.text.Texts;
import com.misalia.basis.util.view.ViewContext;

final class ProcessLabel extends TextValue<String> {

	private final ProcessReference info;
	private final ViewContext translator;
	private final Object value;

	public ProcessLabel(ProcessReference info, ViewContext translator, Object value) {
		this.info = info;
		this.translator = translator;
		this.value = value;
	}

	public String getText() {
		if (info.getFirst() == null) {
			return Texts.toDisplayText(translator.translate(value));
		}
		return " " +
				Texts.toDisplayText(translator.translate(info.getFirst())) + " ( " +
				Texts.toDisplayText(translator.translate(info.getSecond())) + " / " +
				Texts.toDisplayText(translator.translate(info.getThird())) + " ) ";
	}

	public String getValue() {
		return getText();
	}
}
