package com.misalia.app.common.mlgadgets;

import com.misalia.basis.util.collections.Translator;

/**
 * 009's name for a tree renderer over a translator ({@link TranslatingTreeCellRenderer}): each node
 * shows translate(node).
 */
public class BaseTreeCellRenderer extends TranslatingTreeCellRenderer {

	public BaseTreeCellRenderer(final Translator translator) {
		super(translator);
	}
}
