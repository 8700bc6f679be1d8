package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.uimodel.documentform.FieldMappingModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.UIManager;

/**
 * The import page of the design view (its HeaderOptionsSection), over the spec editor's import
 * spec model, laid out as the settings of the form designer's {@link ImportSpecPanel}: whether
 * import is enabled, the target ledger, the sign type, the header lines to skip and two flags.
 */
public final class HeaderOptionsPanel extends JPanel {
	private final ViewContext translator;
	private final FieldMappingModel model;
	private final CaptionBundle captions;

	public HeaderOptionsPanel(final JFrame frame, final LocaleContext settings, final Translator translator, final FieldMappingModel model) {
		super(new BorderLayout());
		this.translator = translator instanceof ViewContext ? (ViewContext) translator : translator::translate;
		this.model = model;
		this.captions = new CaptionBundle(Captions.class, settings);

		final JLabel title = new JLabel();
		title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		LabelBinder.bind(this.captions, title, "panel.title.import.specs");

		final ListRenderer listRenderer = new ListRenderer(this.translator);

		final JCheckBox enableImport = new JCheckBox();
		LabelBinder.bindButtonText(captions, enableImport, "title.enable.import");
		ComponentBinder.bindCheckBox(model, enableImport, model.getColumnModel());

		final JComboBox targetLedger = new JComboBox();
		targetLedger.setRenderer(listRenderer);
		ComponentBinder.bindComboBox(model, targetLedger, model.getTargetChoices());
		final JLabel targetLedgerLabel = LabelBinder.createLabel(targetLedger, captions, "title.target.ledger");

		final JComboBox signType = new JComboBox();
		signType.setRenderer(listRenderer);
		ComponentBinder.bindComboBox(model, signType, model.getColumnChoices());
		final JLabel signTypeLabel = LabelBinder.createLabel(signType, captions, "title.sign.type.arbitration");

		final JSpinner headerLines = new JSpinner();
		ComponentBinder.bind(model, headerLines, model.getNameModel());
		final JLabel headerLinesLabel = LabelBinder.createLabel(headerLines, captions, "title.num.of.header.lines");

		final JCheckBox columnsInNumbers = new JCheckBox();
		LabelBinder.bindButtonText(captions, columnsInNumbers, "title.display.columns.in.numbers");
		ComponentBinder.bindCheckBox(model, columnsInNumbers, model.getLabelModel());

		final JCheckBox ignoreCloseWarning = new JCheckBox();
		LabelBinder.bindButtonText(captions, ignoreCloseWarning, "title.ignore.close.warning");
		ComponentBinder.bindCheckBox(model, ignoreCloseWarning, model.getValueModel());

		final JPanel settingsPanel = new JPanel();
		ComponentSizer.layout(settingsPanel,
				new double[]{0.0, 1.0},
				new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
				new Component[][] {
						{enableImport, Box.createHorizontalGlue()},
						{Box.createVerticalStrut(10), Box.createVerticalStrut(10)},
						{targetLedgerLabel, targetLedger},
						{Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
						{signTypeLabel, signType},
						{Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
						{headerLinesLabel, headerLines},
						{columnsInNumbers, Box.createHorizontalGlue()},
						{ignoreCloseWarning, Box.createHorizontalGlue()}
				});
		settingsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		add(title, BorderLayout.NORTH);
		add(settingsPanel, BorderLayout.CENTER);
	}
}
