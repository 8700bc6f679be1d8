/*
 * Builds the ledger definition editor on top of EditorPanel. The constructor passes the Captions
 * bundle, the title key and a FieldModelAdapter over the model's field model to the superclass,
 * then gives the shared DimensionPanel the locale context and translator. createContent returns
 * buildPanel, which stacks three regions: the dimension form with a base-ledger field, then the
 * dimension configuration table with the note-ledger checkbox, then the indexing options. Every
 * control binds to the same model.
 */
package com.misalia.app.swing.ledgerdef;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.binding.FieldModelAdapter;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.GadgetHost;
import com.misalia.app.common.ui.layout.AlignedLayout;
import com.misalia.app.common.ui.support.FormLayouts;
import com.misalia.app.swing.common.ClosableView;
import com.misalia.app.swing.common.EditorPanel;
import com.misalia.app.uimodel.dimensions.DimensionPanel;
import com.misalia.basis.model.context.LocaleContext;
import com.misalia.basis.util.translation.Translator;
import com.misalia.framework.core.resource.CaptionBundle;
import com.misalia.framework.core.resource.CaptionBundles;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class LedgerDefinitionPanel extends EditorPanel {
	private final CaptionBundle messages;
	private final DimensionPanel model;

	public LedgerDefinitionPanel(JFrame jFrame, final DimensionPanel model, GadgetHost gadget,
								 LocaleContext ledger, Translator translator, ClosableView closableView) {
		super(jFrame, model, gadget, ledger, Captions.class,
				Captions.LEDGER_DEF_TITLE_KEY,
				new FieldModelAdapter(model.getFieldModel(), ledger), translator, closableView);
		this.model = model;
		this.model.setLocaleSource(ledger);
		this.model.setTranslator(translator);
		this.messages = CaptionBundles.forClass(Captions.class);
		// buildPanel and its helpers read model and messages, so both are assigned before
		// initComponents is called.
		initComponents();
	}

	protected JPanel buildPanel() {
		JPanel panel = new JPanel(new BorderLayout());

		// Top region: the field form fills the center and the base-ledger row sits under it; the
		// block goes to NORTH, so it keeps its preferred height.
		JPanel top = new JPanel(new BorderLayout());
		{
			DimensionTablePanel table = new DimensionTablePanel(model, getLocaleContext());
			top.add(table, BorderLayout.CENTER);

			JPanel baseLedger = createBaseLedgerPanel();
			top.add(baseLedger, BorderLayout.SOUTH);
		}
		panel.add(top, BorderLayout.NORTH);

		JPanel center = new JPanel(new BorderLayout());
		{
			JSeparator separator = new JSeparator();
			center.add(separator, BorderLayout.NORTH);

			LedgerConfigPanel configPanel = new LedgerConfigPanel(getOwnerFrame(), model,
					getLocaleContext(), getTranslator());
			FormLayouts.applyBorder(configPanel, BorderFactory.createEmptyBorder(5, 5, 5, 5));
			center.add(configPanel, BorderLayout.CENTER);
		}

		// The configuration table and the note-ledger checkbox share centerPanel, which takes the
		// CENTER slot and so receives any spare height; its 10-pixel bottom border separates it
		// from the indexing section.
		JPanel centerPanel = new JPanel(new BorderLayout());
		{
			centerPanel.add(center, BorderLayout.CENTER);
			centerPanel.add(createIsNoteCheckBox(), BorderLayout.SOUTH);
		}
		FormLayouts.applyBorder(centerPanel, BorderFactory.createEmptyBorder(0, 0, 10, 0));
		panel.add(centerPanel, BorderLayout.CENTER);

		JComponent south = createIndexingSection();
		panel.add(south, BorderLayout.SOUTH);

		return panel;
	}

	/**
	 * Builds the base-ledger row: a text field bound to the model's translated source, with the
	 * binding passed through CaptionBinder.applyLocale and the field size limited to 150, plus a
	 * label created for it from BASE_LEDGER_KEY.
	 */
	private JPanel createBaseLedgerPanel() {
		JTextField baseLedgerCB = new JTextField();
		{
			CaptionBinder.applyLocale(getLocaleContext(),
					ActionBinder.bind(model, baseLedgerCB, model.getTranslatedSource()));

			FormLayouts.limitSize(baseLedgerCB, 150);
		}
		JLabel label = CaptionBinder.createLabel(baseLedgerCB, messages, Captions.BASE_LEDGER_KEY);

		JPanel panel = new JPanel(new AlignedLayout(2));
		{
			panel.add(label);
			panel.add(baseLedgerCB);
		}
		panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		return panel;
	}

	/**
	 * The checkbox state goes through the model's toggle selector and its text comes from
	 * IS_NOTE_LEDGER_KEY; the 10-pixel left border indents it.
	 */
	private JCheckBox createIsNoteCheckBox() {
		JCheckBox isNoteCheck = new JCheckBox();
		{
			ActionBinder.bind(model, isNoteCheck, model.getToggleSelector());
			CaptionBinder.bind(messages, isNoteCheck, Captions.IS_NOTE_LEDGER_KEY);
			isNoteCheck.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		}
		return isNoteCheck;
	}

	/**
	 * Bottom region: a separator above an IndexingPanel built on the same model, with 5 pixels
	 * between them.
	 */
	private JComponent createIndexingSection() {
		JPanel panel = new JPanel(new BorderLayout());
		{
			JSeparator separator = new JSeparator();
			panel.add(separator, BorderLayout.NORTH);

			JPanel indexingPanel = new IndexingPanel(model);
			indexingPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
			panel.add(indexingPanel, BorderLayout.CENTER);
		}
		return panel;
	}

	@Override
	protected JComponent createContent() {
		return buildPanel();
	}
}
