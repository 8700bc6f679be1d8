package com.misalia.app.swing.docdesign;

import com.misalia.app.uimodel.docdesign.ColumnFormatsModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.basis.util.view.ViewContext;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Editor of the formats of a column/row spec: the spec's settings panel; its tab selection is the
 * design panel's.
 */
final class ColumnFormatPanel extends JPanel {

	ColumnFormatPanel(JFrame frame, BundleLoader context, ViewContext session, ColumnFormatsModel formats,
			ValueHolder<DesignTab> tabSelection) {
		super(new BorderLayout());
		this.add(new ItemDesignPanel(frame, context, session, formats.getSettings(), tabSelection), BorderLayout.CENTER);
	}
}
