package com.misalia.app.swing.docdesign;

import com.misalia.app.uimodel.docspec.ParameterSpecPresenter;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Editor of the properties of the members that a document takes as its parameters: the parameter
 * specs' panel, docked in the frame.
 */
final class PropertiesPanel extends JPanel {

	PropertiesPanel(JFrame frame, BundleLoader context, ViewContext session, ParameterSpecPresenter memberProperties) {
		super(new BorderLayout());
		this.add(new ParameterSpecPanel(frame, frame, context, session, memberProperties), BorderLayout.CENTER);
	}
}
