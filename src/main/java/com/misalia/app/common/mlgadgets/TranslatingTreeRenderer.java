/*
 * Tree cell renderer that passes each node value through a Translator before the default renderer
 * draws it. When given null, it falls back to Translators.DEFAULT.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.translation.Translators;

public class TranslatingTreeRenderer extends DefaultTreeCellRenderer {

	private final Translator translator;

	public TranslatingTreeRenderer(final Translator translator) {
		this.translator = null == translator ? Translators.DEFAULT
				: translator;
	}

	@Override
	public Component getTreeCellRendererComponent(final JTree tree,
			final Object value, final boolean sel, final boolean expanded,
			final boolean leaf, final int row, final boolean hasFocus) {

		// Only the translated value reaches the default renderer, so the displayed text comes from
		// the translator's result.
		super.getTreeCellRendererComponent(tree, translator.translate(value),
				sel, expanded, leaf, row, hasFocus);

		return this;
	}
}
