/*
 * Builds a panel whose center is a scrollable text area tied through TextBinding to the given edit
 * model's text. The localizer is kept and is used here only to look up the captions for the
 * Captions class.
 */
package com.misalia.app.swing.ledgermask;

import com.misalia.app.common.widgets.TextBinding;
import com.misalia.app.uimodel.text.TextEditModel;
import com.misalia.core.kernel.locale.CaptionBundle;
import com.misalia.core.kernel.locale.Localizer;
import com.misalia.core.util.logging.AppLogger;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;

class ExpressionPanel extends JPanel {
	
	private static final AppLogger LOG = new AppLogger(ExpressionPanel.class);
	
	private final TextEditModel viewModel;
	
	private final Localizer locator;
	
	private final CaptionBundle captions;
	
	/**
	 * Stores the model and localizer before buildLayout runs, because the layout reads viewModel
	 * when it binds the text area.
	 */
	ExpressionPanel(final TextEditModel model, final Localizer lctr) {
		super();
		this.viewModel = model;
		this.locator = lctr;
		this.captions = this.locator.getCaptions(Captions.class);
		buildLayout();
	}

	private void buildLayout() {
		this.setLayout(new BorderLayout());
		final JTextArea exprInpTa = new JTextArea();
		final JScrollPane exprInpSp = new JScrollPane(exprInpTa);
		// The lowered etched border frames the scroll pane, not the text area inside it.
		exprInpSp.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		// The model's current text is passed as the starting value, and from then on TextBinding
		// connects the area to the model.
		TextBinding.bind(this.viewModel, exprInpTa, this.viewModel.getText());
		this.add(exprInpSp, BorderLayout.CENTER);
	}

}
