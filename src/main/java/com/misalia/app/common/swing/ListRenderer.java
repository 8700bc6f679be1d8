package com.misalia.app.common.swing;

import com.misalia.basis.util.collections.Translator;

/**
 * A list or combo box renderer over a translator ({@link TranslatingListCellRenderer}):
 * each item shows translate(item).
 */
public class ListRenderer extends TranslatingListCellRenderer {

	public ListRenderer(Translator translator) {
		super(translator);
	}
}
