package com.misalia.app.swing.docdesign;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.uimodel.documentform.FieldMappingModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The import page of the design view (its HeaderOptionsSection), over the spec editor's import
 * spec model: the settings of the form designer's {@link ImportSpecPanel} (whether import is
 * enabled, the target ledger, the sign type, the header lines to skip and two flags).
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

		final JPanel settingsPanel = ImportSpecPanel.createSettingsPanel(this.captions, this.translator, model,
				model.getColumnModel(), model.getTargetChoices(), model.getColumnChoices(), model.getNameModel(),
				model.getLabelModel(), model.getValueModel());
		settingsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		add(title, BorderLayout.NORTH);
		add(settingsPanel, BorderLayout.CENTER);
	}
}
