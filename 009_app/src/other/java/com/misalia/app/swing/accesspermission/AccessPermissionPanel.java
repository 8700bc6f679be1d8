/*
 * Editor panel for an access permission model: it passes the title key, actions over the member
 * list, the view and the refresher to BaseEditorPanel, and supplies as content a member toolbar
 * above a separator and a padded PermissionExpressionPanel.
 */
package com.misalia.app.swing.accesspermission;

import com.misalia.app.common.binding.ActionOptions;
import com.misalia.app.common.layout.tools.ComponentDecorator;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.swing.common.Refreshable;
import com.misalia.app.uimodel.access.AccessPermissionModel;
import com.misalia.core.locale.captions.AppContext;
import com.misalia.core.util.view.PointOfView;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Panel for viewing and editing the read and write permission expressions
 */
public class AccessPermissionPanel extends BaseEditorPanel {

	/**
	 * Same object as the model given to the superclass, kept with its concrete type for the
	 * toolbar and the expression panel.
	 */
	private final AccessPermissionModel model2;
	private final AppContext captionProvider;

	public AccessPermissionPanel(JFrame container, AccessPermissionModel model, DialogTitle dialogTitle,
								 AppContext captionProvider, PointOfView pointOfView, Refreshable refresher) {
		super(container, model, dialogTitle, captionProvider, Captions.class,
				"panel.title.access.permission.type", new ActionOptions(model.getMemberList(), captionProvider), pointOfView, refresher);
		this.model2 = model;
		this.captionProvider = captionProvider;
		// Called last, after both fields are set, because the content built by this class reads
		// model2 and captionProvider.
		initComponents();
	}

	private JPanel createToolbarPanel() {
		return MemberToolbarFactory.create(captionProvider, model2, model2.getMemberList());
	}

	/**
	 * The outer BorderLayout holds the toolbar at NORTH; the inner panel puts a separator above
	 * the expression panel, which gets 5-pixel padding on every side.
	 */
	protected JPanel createTitleComponent() {
		JPanel wrapper = new JPanel(new BorderLayout());
		wrapper.add(createToolbarPanel(), BorderLayout.NORTH);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JSeparator(), BorderLayout.NORTH);
		PermissionExpressionPanel expressionPanel = new PermissionExpressionPanel(model2, captionProvider);
		ComponentDecorator.addBorder(expressionPanel, BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel.add(expressionPanel, BorderLayout.CENTER);

		wrapper.add(panel, BorderLayout.CENTER);
		return wrapper;
	}

	@Override
	protected JComponent createContent() {
		return createTitleComponent();
	}
}
