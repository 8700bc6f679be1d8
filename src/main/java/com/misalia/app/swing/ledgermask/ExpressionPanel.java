package com.misalia.app.swing.ledgermask;

import com.misalia.app.common.list.UiModelBinder;
import com.misalia.app.uimodel.text.TextEditModel;
import com.misalia.basis.locale.caption.Localizer;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The ledger mask's expression: a text area bound to the mask model's text, which an edit writes
 * back while the model may be edited.
 */
class ExpressionPanel extends JPanel {

	ExpressionPanel(final TextEditModel viewModel, final Localizer locator) {
		super(new BorderLayout());
		final JTextArea area = new JTextArea(12, 60);
		UiModelBinder.bindText(viewModel, area, viewModel.getText());
		add(new JScrollPane(area), BorderLayout.CENTER);
	}
}
