/*
 * Translates each list value before the standard list renderer draws it, so the list shows the
 * translated object's text while selection, focus and colors follow the default rendering.
 */
package com.misalia.app.common.swing;

import com.misalia.basis.util.translation.Translators;
import com.misalia.basis.util.collections.Translator;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows the translator's result for each value. A null translator falls back to
 * Translators.DEFAULT.
 */
public class TranslatingListCellRenderer extends DefaultListCellRenderer {
	public TranslatingListCellRenderer(Translator translator) {
		this.translator = translator != null ? translator : Translators.DEFAULT;
	}
	
	/**
	 * Only the value is replaced; index, selection and focus state go to super unchanged.
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		Object translated = translator.translate(value);
		return super.getListCellRendererComponent(list, translated, index, isSelected, cellHasFocus);
	}
	
	private final Translator translator;
}
