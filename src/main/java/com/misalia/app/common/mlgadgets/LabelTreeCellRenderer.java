package com.misalia.app.common.mlgadgets;

import com.misalia.basis.util.collections.Translator;

/**
 * A tree cell renderer that shows what the translator makes of each node (see
 * {@link TranslatingTreeRenderer}).
 */
public class LabelTreeCellRenderer extends TranslatingTreeRenderer {

	public LabelTreeCellRenderer(final Translator translator) {
		super(translator);
	}
}
