/*
 * Two stacked text areas bound to the model's read and write permission expressions, each in a
 * scroll pane with a localized titled border; the areas fill the panel in one column of two equal
 * rows.
 */
package com.misalia.app.swing.accesspermission;

import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.captions.CaptionBinder;
import com.misalia.app.common.layout.tools.ComponentDecorator;
import com.misalia.app.uimodel.access.AccessPermissionModel;
import com.misalia.core.locale.captions.AppContext;
import com.misalia.core.locale.captions.CaptionBundle;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

class PermissionExpressionPanel extends JPanel {

	private final AccessPermissionModel model;
	private final CaptionBundle captionBundle;

	PermissionExpressionPanel(AccessPermissionModel model, AppContext  captionFactory) {
		this.model = model;
		// Captions come from this package's Captions bundle, looked up once per panel.
		this.captionBundle = captionFactory.getCaptionBundle(Captions.class);
		buildAreas();
	}

	private void buildAreas() {

		JTextArea readArea = new JTextArea();
		JScrollPane scrollPane = new JScrollPane(readArea);
		TitledBorder accessBorder = BorderFactory.createTitledBorder("");
		// The border's title text comes from this caption key rather than from the
		// createTitledBorder argument.
		CaptionBinder.bindTitle(captionBundle, accessBorder, "title.read.permission.expression");
		// Border layers from outside in: the titled border, 5-pixel padding, then the scroll
		// pane's own border, which is read before setBorder replaces it.
		scrollPane.setBorder(BorderFactory.createCompoundBorder(accessBorder,
				BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), scrollPane.getBorder())
		));
		// Ties the area's text to the model's read expression.
		ComponentBinder.bindText(model, readArea, model.getReadExpression());

		JTextArea writeArea = new JTextArea();
		JScrollPane writeScrollPane = new JScrollPane(writeArea);
		TitledBorder writeBorder = BorderFactory.createTitledBorder("");
		CaptionBinder.bindTitle(captionBundle, writeBorder, "title.write.permission.expression");
		writeScrollPane.setBorder(BorderFactory.createCompoundBorder(writeBorder,
				BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), writeScrollPane.getBorder())
		));
		ComponentBinder.bindText(model, writeArea, model.getWriteExpression());

		// One column of size 1 and two rows of 0.5 each: the read area on top, the write area
		// below.
		ComponentDecorator.applyTableLayout(this,
				new double[] { 1 },
				new double[]{ 0.5, 0.5 },
				new Component[][] {{scrollPane}, {writeScrollPane}}
		);
	}
}
