/*
 * Collects how a new application is to be created: from scratch with a type chosen beneath that
 * option, from a definition file, or from a backup file, below a name section. Every control is
 * bound to the dialog's DocumentModel, which holds the radio toggles, path texts and type items.
 * The two import actions write the chosen file back into the model. The create action hides the
 * dialog and opens the application later, and a shared chooser reference lets both import actions
 * reuse one file chooser.
 */
package com.misalia.app.swing.manager;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.binding.ToggleValue;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.components.FileExtensionFilter;
import com.misalia.app.common.controls.SizedComboBox;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.common.swingkit.layout.AlignedLayout;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.RadioGroups;
import com.misalia.app.uimodel.document.DocumentModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.lang.LabelledPair;
import com.misalia.basis.util.lang.Ref;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.command.Command;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public final class NewAppDialog extends BaseDialog<DocumentModel> {

	/**
	 * Loaded once per class from the classpath and scaled to 16 by 16 pixels; every path row's
	 * browse button shares it.
	 */
	private static final Icon searchIcon =
		new FlatSVGIcon(NewAppDialog.class.getClassLoader().getResource("icons/search.svg")).derive(16, 16);

	//-------- Instance variables

	final CaptionBundle captions;

	/**
	 * Same object as the model handed to the constructor, fetched back from the base dialog; the
	 * actions and the open runnable read it through this field.
	 */
	final DocumentModel appDef;

	/**
	 * Gives access to a file chooser shared with the caller; ImportFileAction resets its title,
	 * mode and filter on every run.
	 */
	final Ref<JFileChooser> fileChooserRef;

	final private Command definitionFileType;

	final private Command backupFileType;

	private final Translator renderContext;

	public NewAppDialog(final JFrame parent, final Translator renderContext, final LocaleContext captionContext,
		DocumentModel model, Ref<JFileChooser> fileChooserRef) {

		super(parent, true, model, captionContext, false);
		this.renderContext = renderContext;
		this.captions = CaptionBundles.of(Captions.class);
		this.fileChooserRef = fileChooserRef;
		//-------- Bind model
		appDef = getModel();
		//-------- Bind commands
		definitionFileType = new ImportFileAction(this, "dialog.title.import.app.def",
			new FileExtensionFilter("apd", "fusion_place application definition files"),
			model.getDefFileRadio());

		// Each import action is enabled only while its own radio toggle is selected, and its
		// filter limits the chooser to one extension.
		backupFileType = new ImportFileAction(this, "dialog.title.import.backup",
			new FileExtensionFilter("fpbackup", "fusion_place application backup files"),
			model.getBackupRadio());

		// Runs last because the path rows bind to both import actions, which must exist by then.
		buildLayout();
	}

	//-------- Build presentation

	private void buildLayout() {

		CaptionBinder.bind(captions, this, "dialog.title.new.app");
		final JPanel mainPanel = new JPanel(new BorderLayout());

		mainPanel.add(buildNameRow(), BorderLayout.NORTH);
		final LabelledPair<JLabel, JComponent> typeRow = createTypeRow();
		final LabelledPair<JLabel, JComponent> appDefRow =
			createPathRow(appDef.getDefFileText(), definitionFileType, "title.app.def.file");
		final LabelledPair<JLabel, JComponent> backupRow =
			createPathRow(appDef.getBackupText(), backupFileType, "title.app.backup.file");

		// Three columns weighted 0.2, 0.2 and 0.6. Each radio row takes the first cell of its
		// line, and the line under it is indented by a 20-pixel strut with label and control in
		// the other two cells. This pairs scratch with the type combo and each file option with
		// its path.
		final JPanel radioPanel = FormLayouts.layoutGrid(
			new double[] { 0.2, 0.2, 0.6 },
			new Component[][] {
				{ buildScratchRow(), null, null },
				{ Box.createHorizontalStrut(20), typeRow.label, typeRow.component },
				{ buildDefFileRow(), null, null },
				{ Box.createHorizontalStrut(20), appDefRow.label, appDefRow.component },
				{ buildBackupRow(), null, null },
				{ Box.createHorizontalStrut(20), backupRow.label, backupRow.component } });

		final TitledBorder radioBorder = new TitledBorder("");
		CaptionBinder.bind(captions, radioBorder, "title.creation.method");
		radioPanel.setBorder(radioBorder);
		FormLayouts.pad(radioPanel, BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPanel.add(radioPanel, BorderLayout.SOUTH);

		getContentPane().add(mainPanel, BorderLayout.CENTER);
		// The create button comes first and the dialog itself is added as the second action; pack
		// sizes the window before it is centred.
		getButtonBar().addAction(new CreateAppAction(this));
		getButtonBar().addAction(this);
		pack();
		FormLayouts.center(this);
	}

	private JPanel buildNameRow() {
		return RadioGroups.build(getLocaleContext(), this.appDef, appDef.getLabelHandler());
	}

	private JComponent buildDefFileRow() {
		return createRadioRow("title.create.from.def.file", appDef.getDefFileRadio());
	}

	private JComponent buildBackupRow() {
		return createRadioRow("title.create.from.backup", appDef.getBackupRadio());
	}

	private JComponent buildScratchRow() {
		return createRadioRow("title.create.from.scratch", appDef.getScratchRadio());
	}

	/**
	 * Builds one radio button bound to the given toggle of the model and captioned from labelId,
	 * wrapped in a panel so it aligns in the grid's first column.
	 */
	private JComponent createRadioRow(final String labelId, final ToggleValue selection) {
		JRadioButton scratch = new JRadioButton();
		ActionBinder.bind(appDef, scratch, selection);
		CaptionBinder.bind(captions, scratch, labelId);
		JPanel panel = new JPanel(new AlignedLayout(0));
		panel.add(scratch);
		return panel;
	}

	/**
	 * Builds a labelled path row: a borderless 50-column text field bound to the model's text
	 * source, with a search-icon button on the right bound to the given import command; the label
	 * is bound to the field by caption id.
	 */
	private LabelledPair<JLabel, JComponent> createPathRow(final com.misalia.app.common.view.TextSource<String> source, final Command command,
		final String captionId) {
		JTextField field = new JTextField();
		field.setColumns(50);
		field.setBorder(BorderFactory.createEmptyBorder());
		CaptionBinder.bind(getLocaleContext(), ActionBinder.bind(appDef, field, source));
		JButton button = new JButton(searchIcon);
		ActionBinder.bind(appDef, button, command);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(field, BorderLayout.CENTER);
		panel.add(button, BorderLayout.EAST);
		JLabel label = CaptionBinder.bind(field, captions, captionId);
		return new LabelledPair<>(label, panel);
	}

	//-------- Construction helpers

	private LabelledPair<JLabel, JComponent> createTypeRow() {
		JComboBox providerField = new SizedComboBox(20, 0);
		ActionBinder.bind(appDef, providerField, appDef.getItems());
		providerField.setRenderer(new LocaleComboRenderer(renderContext));
		final JPanel panel = new JPanel(new BorderLayout());
		// On the WEST side BorderLayout gives the combo its preferred width instead of stretching
		// it across the row.
		panel.add(providerField, BorderLayout.WEST);
		FormLayouts.pad(providerField, BorderFactory.createEmptyBorder(2, 2, 2, 2));
		final JLabel label = CaptionBinder.bind(providerField, captions, "title.app.type");
		return new LabelledPair<>(label, panel);
	}
}
