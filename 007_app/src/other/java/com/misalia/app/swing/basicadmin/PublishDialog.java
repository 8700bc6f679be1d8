/*
 * Builds the publish dialog around an edition selection panel: a scrolled scenario table over the
 * panel's table model, plus buttons to publish, close, select all and clear all. Publishing runs
 * through a PublishDialogCloser, which hides this dialog once the action has run.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.gui.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ButtonPlacement;
import com.misalia.app.common.mlgadgets.DialogAction;
import com.misalia.app.common.swingutil.component.FormLayouts;
import com.misalia.app.swing.scenario.ScenarioTable;
import com.misalia.app.uimodel.basicadmin.EditionSelectionPanel;
import com.misalia.basis.session.context.LocaleContext;
import com.misalia.basis.util.text.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * This dialog shows workspace edition publishing scope.
 */
public final class PublishDialog extends BaseDialog {
	private final CaptionBundle messages;
	private final EditionSelectionPanel model;
	private final Translator settings;
	private final DialogAction publishAction;

	public PublishDialog(JFrame owner, EditionSelectionPanel scenarioTable, Translator settings,
			LocaleContext resources) {
		super(owner, true, scenarioTable, resources);

		this.settings = settings;
		this.messages = com.misalia.framework.ui.caption.CaptionBundles.forClass(Captions.class);
		this.model = scenarioTable;
		// Must exist before initialize, which adds the publish button bound to it; it runs with
		// the panel's reload action as its context.
		this.publishAction = new PublishDialogCloser(this, owner, resources, scenarioTable.getReloadAction());

		this.initialize();
	}

	private void initialize() {
		CaptionBinder.bindCaption(messages, this, Captions.KEY_DIALOG_TITLE_PUBLISH);
		getContentPane().add(buildContent(), BorderLayout.CENTER);
		// Publish and close go in the main button area, select all and clear all in the secondary
		// one, both using the panel's own actions.
		buttonBar().addButton(messages, Captions.KEY_BUTTON_EXEC_PUBLISH, publishAction);
		// add close button to close it
		buttonBar().addCloseButton(this);
		buttonBar().addButtonAt(messages, Captions.KEY_BUTTON_EXEC_SELECT_ALL, model.getSelectAllAction(),
				ButtonPlacement.SECONDARY);
		buttonBar().addButtonAt(messages, Captions.KEY_BUTTON_EXEC_CLEAR_ALL, model.getClearAllAction(),
				ButtonPlacement.SECONDARY);

		// Layout and pack come after all content and buttons are added so the packed size fits
		// them; the dialog is placed on screen only once that size is known.
		super.doLayout();
		pack();

		FormLayouts.placeOnScreen(this);
	}

	private JPanel buildContent() {
		var scenarioTable = new ScenarioTable(model.getTableModel(), settings);
		// The table background comes from the look and feel's Fp.Table.blankColor entry.
		scenarioTable.setBackground(UIManager.getColor("Fp.Table.blankColor"));
		JPanel panel = new JPanel(new BorderLayout());
		JScrollPane scroll = new JScrollPane(scenarioTable);
		panel.add(scroll, BorderLayout.CENTER);
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		return panel;
	}
}
