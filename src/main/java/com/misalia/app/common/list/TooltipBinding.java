package com.misalia.app.common.list;

import javax.swing.JComponent;

/**
 * Shows the text of a value holder as a component's tool tip.
 */
class TooltipBinding extends TextViewBinding {

	TooltipBinding(ValueHolder target) {
		super(target);
	}

	@Override
	String shownText(Object component) {
		return ((JComponent) component).getToolTipText();
	}

	@Override
	void show(Object component, String text) {
		((JComponent) component).setToolTipText(text);
	}
}
