package com.misalia.app.common.ui.support;

import com.misalia.app.common.swing.TranslatingListCellRenderer;
import com.misalia.basis.util.collections.Translator;

/**
 * A list or combo box renderer over a translator ({@link TranslatingListCellRenderer}):
 * each item shows translate(item).
 */
public class ItemRenderer extends TranslatingListCellRenderer {

	public ItemRenderer(Translator translator) {
		super(translator);
	}
}
