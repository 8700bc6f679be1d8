package com.misalia.app.common.mlgadgets;

import com.misalia.basis.util.collections.Translator;

/**
 * A tree cell renderer that shows what the translator makes of each node (see
 * {@link TranslatingTreeRenderer}).
 */
public class TranslatingTreeCellRenderer extends TranslatingTreeRenderer {

	public TranslatingTreeCellRenderer(final Translator translator) {
		super(translator);
	}
}
