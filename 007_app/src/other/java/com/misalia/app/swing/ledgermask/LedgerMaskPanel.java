/*
 * Builds the editor panel for a ledger mask. Its main area is a tabbed pane whose single tab holds
 * a MaskExpressionPanel bound to the same OptionsModel that the EditorPanel superclass receives.
 * The constructor stores the model and a caption bundle before calling initComponents, and
 * createContent returns the tabbed panel from createMainPanel.
 */
package com.misalia.app.swing.ledgermask;

import com.misalia.app.common.captions.CaptionBinder;
import com.misalia.app.common.mlgadgets.Gadgets;
import com.misalia.app.swing.common.EditorPanel;
import com.misalia.app.uimodel.options2.OptionsModel;
import com.misalia.basis.core.locale.LocaleContext;
import com.misalia.basis.util.core.Translator;
import com.misalia.framework.core.caption.CaptionBundle;
import com.misalia.framework.core.caption.CaptionBundles;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class LedgerMaskPanel extends EditorPanel {
	
	private final CaptionBundle captions;
	private OptionsModel maskModel;

	public LedgerMaskPanel(JFrame frame,
			OptionsModel maskModel,
			Gadgets gadgets,
			LocaleContext bundle, Translator converter) {
		super(frame, maskModel, gadgets, bundle, Captions.class, "panel.title.ledger.mask",
				converter);
		this.maskModel = maskModel;
		this.captions = CaptionBundles.forClass(Captions.class);

		// Both fields that createMainPanel reads, maskModel and captions, are assigned before this
		// call.
		initComponents();
	}
	
	protected JPanel createMainPanel() {
		JPanel panel = new JPanel(new BorderLayout());

		JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
		panel.add(tabs, BorderLayout.CENTER);

		// expression
		JPanel expressionPanel = new MaskExpressionPanel(maskModel);
		expressionPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// The caption key serves as the initial tab title, and the binding below is given the same
		// key for this tab.
		tabs.addTab("panel.title.ledger.mask.expression", expressionPanel);

		// captions
		CaptionBinder.bindTabTitles(captions, tabs,
				new String[]{"panel.title.ledger.mask.expression"});

		return panel;
	}

	@Override
	protected JComponent createContent() {
		return createMainPanel();
	}
}
