/*
 * Builds the shared workspace edition screen as a single column of three buttons bound to the
 * model. Publishing opens a PublishDialog through a PublishDialogAction whose holder wraps the
 * model's loader, clearing goes through a DialogAction around the model's submit action, and
 * compressing binds the model's source directly as the button's action. Both built actions are
 * created in the constructor before buildLayout, since the button builders read those fields.
 */
package com.misalia.app.swing.basicadmin;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.DialogAction;
import com.misalia.app.common.swingkit.layout.AlignedLayout;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.swing.common.ObjectPanel;
import com.misalia.app.uimodel.basicadmin.BasicAdminModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Panel with buttons to publish, clear and compress the shared workspace
 * edition.
 */
public class WorkspaceEditionPanel extends ObjectPanel {
	/**
	 * Classpath icons scaled to 16 by 16 pixels, one per button.
	 */
	private static final Icon CHECK_ICON = new FlatSVGIcon(
			WorkspaceEditionPanel.class.getClassLoader().getResource("icons/check.svg")).derive(16, 16);
	private static final Icon CLEAR_ICON = new FlatSVGIcon(
			WorkspaceEditionPanel.class.getClassLoader().getResource("icons/clear.svg")).derive(16, 16);
	private static final Icon ACCELERATE_ICON = new FlatSVGIcon(
			WorkspaceEditionPanel.class.getClassLoader().getResource("icons/acceleration.svg")).derive(16, 16);

	private final CaptionBundle messages;
	private BasicAdminModel model;
	private Command publishAction;
	private DialogAction clearAction;

	public WorkspaceEditionPanel(JFrame owner, BasicAdminModel model, LocaleContext userSessionResources,
			Translator settings) {
		super(model, userSessionResources, Captions.class, Captions.KEY_PANEL_TITLE_WORKSPACE_DATA);
		this.model = model;
		this.messages = com.misalia.framework.ui.caption.CaptionBundles.forClass(Captions.class);
		// ValueHolder.from wraps the loader so PublishDialogAction's canExecute can test for a
		// value and openDialog can read it.
		this.publishAction = new PublishDialogAction(owner, ValueHolder.from(model.createLoader()), settings, userSessionResources);
		this.clearAction = new DialogAction(owner, userSessionResources, model.getSubmitAction(),
				true);
		this.buildLayout();
	}

	protected JPanel createHeader() {
		// Struts of 10, 20 and 20 pixels space the publish, clear and compress buttons.
		var buttons = new JPanel(new AlignedLayout(0));
		buttons.add(FormLayouts.createColumn(new double[] { 1.0 },
				new Component[][] {
						{ Box.createVerticalStrut(10) },
						{ buildPublishButton() },
						{ Box.createVerticalStrut(20) },
						{ buildClearButton() },
						{ Box.createVerticalStrut(20) },
						{ buildCompressButton() }
				}));
		return buttons;
	}

	private JButton buildPublishButton() {
		var button = new JButton();
		CaptionBinder.bindCaption(messages, button, Captions.KEY_BUTTON_PUBLISH);
		ActionBinder.bindButton(model, button, this.publishAction);
		button.setIcon(CHECK_ICON);
		return button;
	}

	private JButton buildClearButton() {
		var button = new JButton();
		CaptionBinder.bindCaption(messages, button, Captions.KEY_BUTTON_CLEAR);
		ActionBinder.bindButton(model, button, this.clearAction);
		button.setIcon(CLEAR_ICON);
		return button;
	}

	/**
	 * Unlike the other two buttons, this one binds the model's source itself rather than an action
	 * built in this class.
	 */
	private JButton buildCompressButton() {
		var button = new JButton();
		CaptionBinder.bindCaption(messages, button, Captions.KEY_BUTTON_COMPRESS);
		ActionBinder.bindButton(model, button, this.model.getSource());
		button.setIcon(ACCELERATE_ICON);
		return button;
	}

	/**
	 * The body is just the button column from createHeader.
	 */
	@Override
	protected JComponent createBody() {
		return this.createHeader();
	}
}
