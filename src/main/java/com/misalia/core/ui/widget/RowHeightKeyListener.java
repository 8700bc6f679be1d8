package com.misalia.core.ui.widget;

import com.misalia.app.swing.common.WrappingFlowLayout;

/**
 * The layout of a row of options in the property editor: components flow in the given alignment
 * and wrap onto more lines where the row is too narrow ({@link WrappingFlowLayout}).
 */
public class RowHeightKeyListener extends WrappingFlowLayout {

	private static final long serialVersionUID = 1L;

	public RowHeightKeyListener(final int align) {
		super(align);
	}
}
