package com.misalia.app.common.list;

import javax.swing.JLabel;

/**
 * Shows the text of a value holder on a label; the label is never written back.
 */
class LabelBinding extends TextViewBinding {

	LabelBinding(ValueHolder target) {
		super(target);
	}

	@Override
	String shownText(Object component) {
		return ((JLabel) component).getText();
	}

	@Override
	void show(Object component, String text) {
		((JLabel) component).setText(text);
	}
}
