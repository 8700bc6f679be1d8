/*
 * Builds the form list permission pane: an apply check box on top, then a two-column table of form
 * lists and access permission types, with copy and paste buttons at its upper right. Both columns
 * edit through PermissionTypeEditor, which reads this panel's permissions field. The check box and
 * the buttons bind to actions from the same AccessPermissionModel, so that one model holds the
 * state they all act on.
 */
package com.misalia.app.swing.formdesign;

import static com.misalia.app.swing.formdesign.Captions.BUTTON_FM_CLIPBOARD;
import static com.misalia.app.swing.formdesign.Captions.BUTTON_TO_CLIPBOARD;
import static com.misalia.app.swing.formdesign.Captions.PANEL_TITLE_FORM_LIST_PERMISSION;
import static com.misalia.app.swing.formdesign.Captions.TABLE_HEADER_ACCESS_PERMISSION_TYPE;
import static com.misalia.app.swing.formdesign.Captions.TABLE_HEADER_FORM_LIST;
import static com.misalia.app.swing.formdesign.Captions.TITLE_APPLIED;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.DialogContext;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.common.ui.ActionButton;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.swing.common.TableSettingsDialog;
import com.misalia.app.uimodel.forms.AccessPermissionModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class FormListPermissionPanel extends TableSettingsDialog {
/**
 * フォームリスト使用制限表ペイン
 */

	private static final Icon EXPORT_ICON
			= new FlatSVGIcon(FormListPermissionPanel.class.getClassLoader()
					.getResource("icons/export.svg")).derive(16, 16);
	/**
	 * Loaded from the classpath when the class initializes and scaled to 16 by 16 pixels.
	 */
	private static final Icon IMPORT_ICON
			= new FlatSVGIcon(FormListPermissionPanel.class.getClassLoader()
					.getResource("icons/import.svg")).derive(16, 16);

	private final CaptionBundle resources;
	/**
	 * Package-visible because PermissionTypeEditor reads it through its owner; the constructor
	 * assigns it before initialize() so the editors find it set.
	 */
	AccessPermissionModel permissions;

	public FormListPermissionPanel(
			JFrame outer, AccessPermissionModel permissions, DialogContext context, LocaleContext locale, Translator translator
			) {
		super(outer, permissions, context, locale, Captions.class, PANEL_TITLE_FORM_LIST_PERMISSION, translator);
		this.permissions = permissions;
		resources = CaptionBundles.forClass(Captions.class);
		initialize();
	}

	protected JPanel buildPanel() {
		JPanel tablePanel = new JPanel(new BorderLayout());
		tablePanel.add(createPermissionPanel(), BorderLayout.CENTER);
		return tablePanel;
	}

	protected JPanel createPermissionPanel() {
		List<ActionButton> buttons = new ArrayList<>();
		// Six entries: four nulls, then the model's copy and paste actions for the clipboard.
		ActionButton button = null;
		buttons.add(button);
		buttons.add(button);
		buttons.add(button);
		buttons.add(button);
		buttons.add(new ActionButton(resources, BUTTON_TO_CLIPBOARD, EXPORT_ICON, SwingConstants.LEFT, permissions.getCopyAction()));
		buttons.add(new ActionButton(resources, BUTTON_FM_CLIPBOARD, IMPORT_ICON, SwingConstants.LEFT, permissions.getPasteAction()));
		ConfigurableTable table = ConfigurableTable.create(getFrame(), permissions, permissions.getFormListTable(), buttons, getLocale(), false);
		table.getTable().setRowSelectionAllowed(true);
		String formListKey = "Form list";
		String accessTypeKey = "Access permission type";
		TranslatingRenderer renderer = new TranslatingRenderer(getTranslator(), false);
		// The two editors differ only in their row source, form-list selection for the first
		// column and name selection for the access type column; both select through the shared
		// model.
		PermissionTypeEditor formListEditor = new PermissionTypeEditor(this, permissions.getFormListSelection());
		PermissionTypeEditor accessTypeEditor = new PermissionTypeEditor(this, permissions.getNameSelection());
		table.addColumn(formListKey, resources, TABLE_HEADER_FORM_LIST, renderer, formListEditor);
		table.addColumn(accessTypeKey, resources, TABLE_HEADER_ACCESS_PERMISSION_TYPE, renderer, accessTypeEditor);
		Map<String, Integer> widthMap = new HashMap<>();
		// Both columns get the same width value of 4.
		widthMap.put(formListKey, 4);
		widthMap.put(accessTypeKey, 4);
		table.setColumnWidths(widthMap);
		// The check box sits west in a top strip; below it, a panel holds the table's buttons at
		// its upper right and the table in its centre, all padded by 5 pixels.
		JPanel applicationPanel = new JPanel(new BorderLayout());
		applicationPanel.add(createApplyCheckBox(), BorderLayout.WEST);
		JPanel panel = new JPanel(new BorderLayout());
		JPanel buttonPanel = new JPanel(new BorderLayout());
		panel.add(buttonPanel, BorderLayout.NORTH);
		buttonPanel.add(table.getButtons(), BorderLayout.EAST);
		panel.add(table, BorderLayout.CENTER);
		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.add(applicationPanel, BorderLayout.NORTH);
		contentPanel.add(panel, BorderLayout.CENTER);
		contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return contentPanel;
	}

	private JCheckBox createApplyCheckBox() {
		JCheckBox checkBox = new JCheckBox();
		// Ties the check box to the model's access toggle action and takes its text from
		// TITLE_APPLIED; the 10-pixel left inset indents it.
		ActionBinder.bind(permissions, checkBox, permissions.getAccessToggle());
		CaptionBinder.bind(resources, checkBox, TITLE_APPLIED);
		checkBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		return checkBox;
	}

	@Override
	protected JComponent createComponent() {
		return buildPanel();
	}
}
