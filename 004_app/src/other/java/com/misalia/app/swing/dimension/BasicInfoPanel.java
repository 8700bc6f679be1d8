/*
 * Builds the basic-information tab: a form panel for the model's selection source sits above a
 * grid of two labelled text fields, each bound to an observable string in the DocumentModel. The
 * constructor first loads the Captions bundle, then hands the view context to the model as its
 * translator, and only then lays out the children, once. Every label and binding is registered
 * through the same BundleLoader, so captions for this tab come from that loader.
 */
package com.misalia.app.swing.dimension;

import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.LayoutUtils;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.uimodel.dimension.DocumentModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 基本情報パネル。
 *
*/
class BasicInfoPanel extends JPanel {

	private final DocumentModel model;
	private final BundleLoader captionFactory;
	private final CaptionBundle captions;

	BasicInfoPanel(
			final DocumentModel model,
			final BundleLoader captionFactory,
			ViewContext preferences) {
		super();
		this.model = model;
		this.captionFactory = captionFactory;
		// The bundle is loaded before layoutComponents runs, because the label helpers in
		// createFieldsPanel read this.captions.
		this.captions = this.captionFactory.getBundle(Captions.class);
		// Done before layoutComponents, so the model already holds the view context when the bound
		// components are created.
		model.setTranslator(preferences);
		layoutComponents();
	}

	private void layoutComponents() {
		this.setLayout(new BorderLayout());
		// Wrapping both parts in an inner panel placed at NORTH keeps them at their preferred
		// height at the top of the tab instead of stretching to fill it.
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(createNamePanel(), BorderLayout.NORTH);
		panel.add(createFieldsPanel(), BorderLayout.SOUTH);
		this.add(panel, BorderLayout.NORTH);
	}

	private JPanel createNamePanel() {
		return LayoutUtils.createFormPanel(
				this.captionFactory,
				this.model,
				this.model.getSelectionSource());
	}

	private JPanel createFieldsPanel() {
		JTextField dimensionTypeText = createTextField(
				this.model.getTextSource());
		JLabel textLabel = LabelBinder.createLabel(
				dimensionTypeText, this.captions, "title.dimension.type");
		JTextField translatedText = createTextField(
				this.model.getTranslatedText());
		JLabel translatedTextLabel = LabelBinder.createLabel(
				translatedText, this.captions, "title.borrowed.dimension");
		// Each row has one cell per column weight; the middle row holds only a 5-pixel vertical
		// strut, with nulls in the other two cells, to separate the two field rows.
		JPanel panel = ComponentSizer.createGrid(
				new double[] { 0, .2, .8 },
				new Component[][] {
						{ textLabel, dimensionTypeText, Box.createHorizontalGlue() },
						{ Box.createVerticalStrut(5), null, null },
						{ translatedTextLabel, translatedText, Box.createHorizontalGlue() },
						});
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		return panel;
	}

	/**
	 * Binds a new text field's text to the given observable value through ComponentBinder,
	 * registers that binding with LabelBinder against the caption loader, and fixes the field's
	 * width at 100.
	 */
	private JTextField createTextField(final ObservableValue<String> source) {
		JTextField field = new JTextField();
		LabelBinder.register(
				this.captionFactory,
				ComponentBinder.bindText(this.model, field, source));
		ComponentSizer.setWidth(field, 100);
		return field;
	}
}
