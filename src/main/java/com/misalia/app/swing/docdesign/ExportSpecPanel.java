/*
 * Builds the export specs page: a title label above a grid holding four checkboxes and a file
 * header expression field. Two constructors produce the same layout from two different option
 * models: one binds a documentform OptionsModel through CaptionBinder, ActionBinder and
 * FormLayouts, and the other binds a docspec OptionsModel through LabelBinder, ComponentBinder and
 * ComponentSizer. Each constructor sets one of model and options and leaves the other null, and
 * each layout method reads only its own.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.docspec.OptionsModel;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.layout.form.FormLayouts;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

public final class ExportSpecPanel extends JPanel {

	/**
	 * Read only by buildLayout; null when the options constructor built the panel.
	 */
	private final OptionsModel model;

	/**
	 * The two constructors obtain these differently, one through CaptionBundles.forClass and the
	 * other from the supplied BundleLoader.
	 */
	private final CaptionBundle captions;

	/** The export spec of the design view (its ExportSpecSection); null for the form designer's panel. */
	private final com.misalia.app.uimodel.documentform.OptionsModel options;

	/**
	 * The export page of the design view (its ExportSpecSection): a titled panel of four checkboxes
	 * and a file header expression, all bound to the spec editor's export options.
	 */
	public ExportSpecPanel(com.misalia.app.uimodel.documentform.OptionsModel options) {
		super(new BorderLayout());
		this.model = null;
		// options is assigned before layoutControls, which calls getters on it for every binding.
		this.options = options;
		captions = com.misalia.framework.ui.caption.CaptionBundles.forClass(Captions.class);
		layoutControls();
	}

	private void layoutControls() {
		JLabel titleLabel = new JLabel();
		// If the look and feel defines no "Fp.ObjectTitle.font", UIManager returns null and the
		// label falls back to its parent's font.
		titleLabel.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		CaptionBinder.bind(captions, titleLabel, 
				"panel.title.export.specs");
		JPanel specForm = new JPanel();
		JCheckBox includeColumnsCheck = new JCheckBox();
		CaptionBinder.bind(captions, includeColumnsCheck,
				"title.enable.export.spec");
		// Each checkbox and the text field write into options through the getter named beside it;
		// the caption keys are the same as in buildLayout, so both pages show the same text.
		ActionBinder.bind(options, includeColumnsCheck,
				options.getColumnsPreferred());
		JTextField fileNameExpression = new JTextField();
		ActionBinder.bind(options, fileNameExpression,
				options.getNameValue());
		JLabel expressionLabel = CaptionBinder.bindLabel(fileNameExpression,
				captions, "title.file.header.expression");
		JCheckBox excludeColumns = new JCheckBox();
		CaptionBinder.bind(captions, excludeColumns,
				"title.suppress.column.headers");
		ActionBinder.bind(options, excludeColumns,
				options.getPreferenceFlag());
		JCheckBox excludeRows = new JCheckBox();
		CaptionBinder.bind(captions, excludeRows,
				"title.suppress.row.headers");
		ActionBinder.bind(options, excludeRows,
				options.getIndexFlag());
		JCheckBox exportRowLoop = new JCheckBox();
		CaptionBinder.bind(captions, exportRowLoop,
				"title.export.row.loop.items");
		ActionBinder.bind(options, exportRowLoop,
				options.getRowFlag());
		// Column weights {0, 0, 1} give all extra width to the third column. Of the ten row
		// weights, only the expression row (0.05) and the final glue row (0.95) grow, so 100 spare
		// pixels split into about 5 and 95, which keeps the controls packed at the top. Struts of
		// 20 and 5 pixels space the rows, and glue fills the unused cells.
		FormLayouts.layout(specForm, new double[] {0, 0, 1}, 
				new double[] {0, 0, 0.05, 0, 0, 0, 0, 0, 0, 0.95},
				new Component[][] {
					{includeColumnsCheck, Box.createHorizontalGlue(), Box.
					createHorizontalGlue()},
					{Box.createVerticalStrut(20), Box.createVerticalStrut(20)},
					{expressionLabel, fileNameExpression, null},
					{Box.createVerticalStrut(5), Box.createVerticalStrut(5), 
					Box.createVerticalStrut(5)},
					{excludeColumns, Box.createHorizontalGlue(), Box.
					createHorizontalGlue()},
					{Box.createVerticalStrut(5), Box.createVerticalStrut(5), 
					Box.createVerticalStrut(5)},
					{excludeRows, Box.createHorizontalGlue(), Box.
					createHorizontalGlue()},
					{Box.createVerticalStrut(5), Box.createVerticalStrut(5), 
					Box.createVerticalStrut(5)},
					{exportRowLoop, Box.createHorizontalGlue(), Box.
					createHorizontalGlue()},				
					{Box.createVerticalGlue(), Box.createVerticalGlue(), 
					Box.createVerticalGlue()}
				});
		specForm.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(titleLabel, BorderLayout.NORTH);
		add(specForm, BorderLayout.CENTER);
	}


	public ExportSpecPanel(final JFrame context, final BundleLoader captionFactory,
			final ViewContext dataSource, final OptionsModel model) {

		super(new BorderLayout());

		this.model = model;
		// options stays null, so this panel is built only through buildLayout, which reads model.
		this.options = null;

		this.captions = new CaptionBundle(Captions.class, captionFactory);

		buildLayout();
	}

	private void buildLayout() {

		final JLabel title = new JLabel();

		title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));

		LabelBinder.bindLabelText(captions, title, "panel.title.export.specs");

		final JPanel specsPanel = new JPanel();

		final JCheckBox enableExportSpec = new JCheckBox();

		LabelBinder.bindButtonText(captions, enableExportSpec, "title.enable.export.spec");

		// The four checkboxes bind to the first through fourth flags in the order they appear on
		// the page, and the expression field binds to the name property.
		ComponentBinder.bindCheckBox(model, enableExportSpec, model.getFirstFlag());

		final JTextField expHeader = new JTextField();

		ComponentBinder.bindText(model, expHeader, model.getNameProperty());

		final JLabel expHeaderTitle = LabelBinder.createLabel(expHeader, captions, "title.file.header.expression");

		final JCheckBox suppressColumnHeaders = new JCheckBox();

		LabelBinder.bindButtonText(captions, suppressColumnHeaders, "title.suppress.column.headers");

		ComponentBinder.bindCheckBox(model, suppressColumnHeaders, model.getSecondFlag());

		final JCheckBox suppressRowHeaders = new JCheckBox();

		LabelBinder.bindButtonText(captions, suppressRowHeaders, "title.suppress.row.headers");

		ComponentBinder.bindCheckBox(model, suppressRowHeaders, model.getThirdFlag());

		final JCheckBox exportLoopItems = new JCheckBox();

		LabelBinder.bindButtonText(captions, exportLoopItems, "title.export.row.loop.items");

		ComponentBinder.bindCheckBox(model, exportLoopItems, model.getFourthFlag());

		// Same weights and row order as layoutControls: a 20-pixel strut after the enable
		// checkbox, 5-pixel struts between the later rows, and a final glue row of weight 0.95
		// that pushes the controls upward.
		ComponentSizer.layout(specsPanel,
				new double[]{0.0, 0.0, 1.0},
				new double[]{0.0, 0.0, 0.05, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.95},
				new Component[][] {
						{enableExportSpec, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
						{Box.createVerticalStrut(20), Box.createVerticalStrut(20)},
						{expHeaderTitle, expHeader, null},
						{Box.createVerticalStrut(5), Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
						{suppressColumnHeaders, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
						{Box.createVerticalStrut(5), Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
						{suppressRowHeaders, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
						{Box.createVerticalStrut(5), Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
						{exportLoopItems, Box.createHorizontalGlue(), Box.createHorizontalGlue()},
						{Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue()}
				});

		specsPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// The title at NORTH keeps its preferred height, and the grid takes the rest.
		add(title, BorderLayout.NORTH);

		add(specsPanel, BorderLayout.CENTER);
	}
}
