package com.misalia.app.common.swing;

import com.misalia.app.common.mlgadgets.TranslatingTreeCellRenderer;
import com.misalia.basis.util.collections.Translator;

/**
 * A tree renderer over a translator ({@link TranslatingTreeCellRenderer}): each node
 * shows translate(node).
 */
public class TreeRenderer extends TranslatingTreeCellRenderer {

	public TreeRenderer(Translator translator) {
		super(translator);
	}
}
