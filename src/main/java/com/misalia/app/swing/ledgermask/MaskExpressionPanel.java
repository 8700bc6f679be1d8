/*
 * Panel that fills its whole area with one scrollable text area, whose text is bound through
 * ActionBinder to the OptionsModel's value property.
 */
package com.misalia.app.swing.ledgermask;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.uimodel.options2.OptionsModel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class MaskExpressionPanel extends JPanel {

	private final OptionsModel maskModel;

	MaskExpressionPanel(OptionsModel maskModel) {
		this.maskModel = maskModel;
		layoutUi();
	}

	private void layoutUi() {
		setLayout(new BorderLayout());

		JTextArea textArea = new JTextArea();

		JScrollPane scroll = new JScrollPane(textArea);
		// Wraps the scroll pane's own border in a compound border whose outer part is empty, so
		// the look is kept and no space is added.
		scroll.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(), scroll.getBorder()));
		ActionBinder.bindTextArea(maskModel, textArea,
				maskModel.getValueProperty());

		add(scroll, BorderLayout.CENTER);
	}

}
