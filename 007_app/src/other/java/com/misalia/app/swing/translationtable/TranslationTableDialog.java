/*
 * Builds the dialog for choosing a translation table and editing its rules, wiring each control to
 * a ParticipantTranslationTablesUiModel through Bindings. The constructor stores its
 * collaborators, creates the two caption values and the two button actions, and only then calls
 * initialize. initialize lays out a header grid above a rules table and adds the Save and
 * Save&Close buttons. CustomizabilityCaption and CustomizedStatusCaption read this dialog's
 * captions field, while SaveAction and CloseAction read its model field. Both fields are therefore
 * package-private and must be set before those objects are created.
 */
package com.misalia.app.swing.translationtable;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ButtonOption;
import com.misalia.app.common.mlgadgets.EditableTablePanel;
import com.misalia.app.common.ui.CaptionUtils;
import com.misalia.app.common.ui.ToolbarItem;
import com.misalia.app.common.view.support.ItemListCellRenderer;
import com.misalia.app.common.view.support.ItemTableCellRenderer;
import com.misalia.app.common.view.support.LayoutUtils;
import com.misalia.app.uimodel.translation.ParticipantTranslationTablesUiModel;
import com.misalia.basis.config.store.Settings;
import com.misalia.basis.util.text.DisplayFormatter;
import com.misalia.framework.core.bundle.MessageSource;
import com.misalia.framework.core.bundle.MessageSources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public final class TranslationTableDialog extends BaseDialog {
	
	/**
	 * Loaded once for the class from the classpath and scaled to 16 by 16 pixels; every dialog
	 * instance shares it for the to-clipboard toolbar item.
	 */
	private static final Icon exportIcon = new FlatSVGIcon(
			TranslationTableDialog.class.getClassLoader().getResource("icons/export.svg")).derive(16, 16);
	
	private static final Icon importIcon = new FlatSVGIcon(
			TranslationTableDialog.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);

	private final JFrame frame;
	
	final MessageSource captions;
	
	private final Settings settings;
	
	private final DisplayFormatter utilities;
	
	final ParticipantTranslationTablesUiModel model;

	private final CustomizabilityCaption customizabilityCaption;
	
	private final CustomizedStatusCaption customizedStatusCaption;
	
	private final SaveAction saveAction;
	
	private final CloseAction closeAction;

	public TranslationTableDialog(final JFrame parent,
			final ParticipantTranslationTablesUiModel model,
			final Settings settings,
			final DisplayFormatter utilities) {
		super(parent, true, model, settings);
		
		frame = parent;
		
		this.settings = settings;
		
		captions = MessageSources.forBundle(Captions.class);
		
		this.utilities = utilities;
		
		this.model = model;
		
		customizabilityCaption = new CustomizabilityCaption(this);
		
		customizedStatusCaption = new CustomizedStatusCaption(this);
		
		// Must follow the model assignment above: SaveAction and CloseAction call
		// dialog.model.getOpenAction() in their constructors, so a null model here would throw
		// NullPointerException.
		saveAction = new SaveAction(this);
		
		closeAction = new CloseAction(this);
		
		// Runs last because building the panels reads captions, model, utilities, settings and
		// both actions assigned above.
		initialize();
	}
	
	private void initialize() {
		CaptionUtils.applyCaption(captions, this, Captions.DIALOG_TITLE);
		
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(createHeaderPanel(), BorderLayout.NORTH);
		mainPanel.add(createTablePanel(), BorderLayout.CENTER);
		
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		
		// Save is registered with ButtonOption.DEFAULT. Save&Close uses closeAction, which runs
		// the same model command and then hides the dialog.
		getButtonBar().addButton(
				captions,
				Captions.SAVE_BUTTON,
				saveAction,
				ButtonOption.DEFAULT);

		getButtonBar().addButton(
				captions,
				Captions.SAVE_AND_CLOSE_BUTTON,
				closeAction);

		getButtonBar().attach(this);
		
		// pack sizes the dialog to its contents before LayoutUtils.sizeToScreen is applied to it.
		pack();
		
		LayoutUtils.sizeToScreen(this, 0.25, 0.20);
	}
	
	private JPanel createHeaderPanel() {
		// Table selector, bound to model.getTableSelectionModel() and drawn by
		// ItemListCellRenderer with the dialog's DisplayFormatter.
		JComboBox tableBox = new JComboBox<>();
		tableBox.setRenderer(new ItemListCellRenderer(utilities));
		Bindings.bind(
				model,
				tableBox,
				model.getTableSelectionModel());
		
		JLabel tableLabel = CaptionUtils.createLabel(tableBox, captions, Captions.TRANSLATION_TABLE_TITLE);
		
		JTextField customizabilityField = new JTextField();
		customizabilityField.setColumns(8);
		// Bound to customizabilityCaption, whose getValue yields either the yes caption or the no
		// caption.
		Bindings.bind(
				model,
				customizabilityField,
				customizabilityCaption);
		
		// Wraps the field's existing border so its outline stays, while 2 px of padding top and
		// bottom and 5 px left and right are added inside it.
		customizabilityField.setBorder(
				BorderFactory.createCompoundBorder(
						customizabilityField.getBorder(),
						BorderFactory.createEmptyBorder(2, 5, 2, 5)));
		
		JLabel customizabilityLabel = CaptionUtils.createLabel(
				customizabilityField,
				captions,
				Captions.CUSTOMIZABILITY_TITLE);
		
		JTextField customizedStatusField = new JTextField();
		customizedStatusField.setColumns(8);
		Bindings.bind(
				model,
				customizedStatusField,
				customizedStatusCaption);
		
		// Unlike the field above, this replaces the border outright, so the status field keeps the
		// padding but loses its outline.
		customizedStatusField.setBorder(
				BorderFactory.createEmptyBorder(2, 5, 2, 5));

		JButton createButton = new JButton();
		Bindings.bind(
				model,
				createButton,
				model.getCreateCustomTableAction());
		CaptionUtils.applyCaption(captions, createButton, Captions.CREATE_CUSTOM_TABLE_BUTTON);
		
		JButton deleteButton = new JButton();
		Bindings.bind(
				model,
				deleteButton,
				model.getDeleteCustomTableAction());
		CaptionUtils.applyCaption(captions, deleteButton, Captions.DELETE_CUSTOM_TABLE_BUTTON);
		
		JLabel captionLabel = new JLabel();
		CaptionUtils.applyCaption(captions, captionLabel, Captions.TABLE_CAPTION_LABEL);
		
		JRadioButton defaultTableButton = new JRadioButton();
		CaptionUtils.applyCaption(captions, defaultTableButton, Captions.DEFAULT_TABLE_BUTTON);
		// The two radio buttons are bound to separate model values: getDefaultTableModel() and
		// getCustomTableModel().
		Bindings.bind(
				model,
				defaultTableButton,
				model.getDefaultTableModel());
		
		JRadioButton customTableButton = new JRadioButton();
		CaptionUtils.applyCaption(captions, customTableButton, Captions.CUSTOM_TABLE_BUTTON);
		Bindings.bind(
				model,
				customTableButton,
				model.getCustomTableModel());

		JPanel panel = new JPanel();
		// Four rows by six columns. The six column weights sum to 1.0 (0.1 + 0.1 + 0.8) and the
		// four row weights sum to 1.0 (0.2 + 0.8). Every row lists six cells, with null marking a
		// cell given no component. The second row holds two 20 px struts between the selector and
		// the status line.
		LayoutUtils.layoutGrid(
				panel,
				new double[] {
						0.0, 0.1, 0.1, 0.8, 0.0, 0.0 },
				new double[] {
						0.0, 0.2, 0.0, 0.8 },
				new Component[][] {
					{ tableLabel,
						tableBox,
						null,
						null,
						Box.createHorizontalBox(),
						null },
					{ Box.createVerticalStrut(20),
						Box.createVerticalStrut(20),
						null,
						null,
						null,
						null },
					{ customizabilityLabel,
						customizabilityField,
						customizedStatusField,
						Box.createHorizontalBox(),
						createButton,
						deleteButton },
					{ captionLabel,
						defaultTableButton,
						customTableButton,
						Box.createHorizontalBox(),
						Box.createHorizontalBox(),
						Box.createHorizontalBox() } });
		
		panel.setBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		return panel;
	}
	
	private JPanel createTablePanel() {
		// Toolbar entries are passed in list order: two nulls, then the to-clipboard and
		// from-clipboard items, each tied to one of the model's clipboard actions.
		final List toolbarItems = new ArrayList<>();
		
		toolbarItems.add(null);
		toolbarItems.add(null);
		
		toolbarItems.add(
				new ToolbarItem(
						captions,
						Captions.TO_CLIPBOARD_BUTTON,
						exportIcon,
						2,
						model.getCopyToClipboardAction()));

		toolbarItems.add(
				new ToolbarItem(
						captions,
						Captions.FROM_CLIPBOARD_BUTTON,
						importIcon,
						2,
						model.getPasteFromClipboardAction()));

		final EditableTablePanel table = EditableTablePanel.create(
				frame,
				model,
				model.getRulesModel(),
				toolbarItems,
				settings);
		
		ItemTableCellRenderer renderer = new ItemTableCellRenderer(utilities, true);
		
		// Both columns share one renderer. The ids given here are the keys that columnWidths below
		// must repeat exactly, and both columns get the same weight of 1.
		table.addColumn(
				"Pre Label Pattern",
				captions,
				Captions.PRE_LABEL_HEADER,
				renderer,
				null);

		table.addColumn(
				"Post Label Pattern",
				captions,
				Captions.POST_LABEL_HEADER,
				renderer,
				null);
		
		final Map columnWidths = new HashMap<>();
		columnWidths.put("Pre Label Pattern", 1);
		columnWidths.put("Post Label Pattern", 1);
		
		table.setColumnWeights(columnWidths);
		
		table.setBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		return table;
	}
}
