/*
 * Text field whose preferred width comes from its column count but whose preferred height is the
 * paired button's, so the two line up in the search row.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JTextField;

class SearchField extends JTextField {
	final SearchPanel owner;
	final JButton button;

	SearchField(final SearchPanel owner, final int columns, final JButton button) {
		super(columns);
		this.owner = owner;
		this.button = button;
	}

	@Override
	public Dimension getPreferredSize() {
		final Dimension preferredSize = super.getPreferredSize();
		return new Dimension(preferredSize.width, this.button.getPreferredSize().height);
	}
}
