package com.misalia.app.common.toolkit.support;

import java.awt.Color;

import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.basis.util.collections.Translator;

/**
 * A table cell renderer over a translator ({@link TranslatingRenderer}):
 * the cell shows translate(value), with the same constructors (translator[, background][, highlightProtected]).
 */
public class ColumnRenderer extends TranslatingRenderer {

	public ColumnRenderer(Translator translator) {
		super(translator);
	}

	public ColumnRenderer(Translator translator, boolean highlightProtected) {
		super(translator, highlightProtected);
	}

	public ColumnRenderer(Translator translator, Color background) {
		super(translator, background);
	}

	public ColumnRenderer(Translator translator, Color background, boolean highlightProtected) {
		super(translator, background, highlightProtected);
	}
}
