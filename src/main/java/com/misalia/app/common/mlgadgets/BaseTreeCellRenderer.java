package com.misalia.app.common.mlgadgets;

import com.misalia.basis.util.collections.Translator;

/**
 * A tree renderer over a translator ({@link TranslatingTreeCellRenderer}): each node
 * shows translate(node).
 */
public class BaseTreeCellRenderer extends TranslatingTreeCellRenderer {

	public BaseTreeCellRenderer(final Translator translator) {
		super(translator);
	}
}
