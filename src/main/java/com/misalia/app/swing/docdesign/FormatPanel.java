/*
 * Builds number-format controls for a NumberFormatPanel model: a toggle, a scale unit list, a
 * pattern field, and rounding settings with a digit spinner. Each control is bound to its own
 * model source and caption key. FormLayouts.layoutGrid places them in a seven-row grid of five
 * equally weighted columns, with struts as spacer rows. applyTitledBorder is a separate static
 * step that frames a given panel under a titled caption.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.uimodel.documentform.NumberFormatPanel;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

final class FormatPanel extends JPanel {
	private final Translator translator;
	private final NumberFormatPanel model;
	private final CaptionBundle captions;

	FormatPanel(Translator translator, NumberFormatPanel model) {
		super(new BorderLayout());
		this.translator = translator;
		this.model = model;
		this.captions = CaptionBundles.of(Captions.class);

		buildFormatControls();
	}

	private void buildFormatControls() {
		JCheckBox formatToggle = new JCheckBox();
		ActionBinder.bind(model, formatToggle, model.getToggleModel());
		CaptionBinder.bind(captions, formatToggle, "title.format.specified");

		JComboBox scaleUnitPresenter = new JComboBox();
		// Both combo boxes render their entries through the translator.
		scaleUnitPresenter.setRenderer(new LocaleComboRenderer(translator));
		ActionBinder.bind(model, scaleUnitPresenter, model.getUnitPresenter());
		JLabel scaleLabel = CaptionBinder.createLabel(scaleUnitPresenter, captions, "title.format.scale");

		JTextField patternField = new JTextField();
		patternField.setColumns(30);
		ActionBinder.bind(model, patternField, model.getStringSource());
		JLabel patternLabel = CaptionBinder.createLabel(patternField, captions, "title.format.pattern");
		// The pattern field copies the scale combo's preferred size so the two line up. This
		// explicit size takes precedence over the 30 columns set above.
		patternField.setPreferredSize(scaleUnitPresenter.getPreferredSize());

		JComboBox digitsPresenter = new JComboBox();
		digitsPresenter.setRenderer(new LocaleComboRenderer(translator));
		ActionBinder.bind(model, digitsPresenter, model.getDigitsPresenter());
		JLabel digitsLabel = CaptionBinder.createLabel(digitsPresenter, captions, "title.format.rounding");

		JSpinner digitsSpinner = new JSpinner();
		// The spinner gets a fixed preferred size of 100 by 20 pixels.
		digitsSpinner.setPreferredSize(new Dimension(100, 20));
		ActionBinder.bind(model, digitsSpinner, model.getDigitsSource());
		JLabel digitsSpinnerLabel = CaptionBinder.createLabel(digitsSpinner, captions, "title.format.max.decimal.places");

		FormLayouts.layoutGrid(
			this,
			new double[] { 0.2, 0.2, 0.2, 0.2, 0.2 },
			new Component[][] {
				{ formatToggle, null, null, null, null },
				{ Box.createVerticalStrut(4), null, null, null, null },
				{ scaleLabel, scaleUnitPresenter, Box.createHorizontalGlue(), null, null },
				{ Box.createVerticalStrut(2), null, null, null, null },
				{ patternLabel, patternField, null, null, null },
				{ Box.createVerticalStrut(2), null, null, null, null },
				{ digitsLabel, digitsPresenter, digitsSpinnerLabel, digitsSpinner, Box.createHorizontalGlue() } });
	}

	static final void applyTitledBorder(FormatPanel panel) {
		TitledBorder border = new TitledBorder("");
		CaptionBinder.bind(panel.captions, border, "title.amount.display");
		// The titled border wraps an inner 5-pixel empty border that pads the controls on every
		// side.
		panel.setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(5, 5, 5, 5)));
	}
}
