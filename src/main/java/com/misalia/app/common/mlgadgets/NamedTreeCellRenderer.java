package com.misalia.app.common.mlgadgets;

import com.misalia.basis.util.text.StringResolver;

/**
 * A tree cell renderer that shows each node as the screen's string resolver renders it (see
 * {@link TranslatingTreeRenderer}).
 */
public class NamedTreeCellRenderer extends TranslatingTreeRenderer {

	public NamedTreeCellRenderer(final StringResolver context) {
		super(context);
	}
}
