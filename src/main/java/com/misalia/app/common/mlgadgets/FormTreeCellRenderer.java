package com.misalia.app.common.mlgadgets;

import com.misalia.basis.util.collections.Translator;

/**
 * The form selection's tree renderer: each form list and form shows translate(node)
 * ({@link TranslatingTreeCellRenderer}).
 */
public class FormTreeCellRenderer extends TranslatingTreeCellRenderer {

	public FormTreeCellRenderer(Translator translator) {
		super(translator);
	}
}
