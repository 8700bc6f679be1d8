package com.misalia.app.swing.docdesign;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.uimodel.ledger.ColumnConfigModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

/**
 * The page of a document's column configuration in the design editor (in the form designer, {@link
 * ImportSpecPanel}): its title over the spec that the page hands it.
 */
class ShapePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The spec the page edits. */
	final ColumnConfigModel spec;

	ShapePanel(JFrame frame, Localizer localizer, StringResolver formatter, ColumnConfigModel spec) {
		super(new BorderLayout());
		this.spec = spec;
		JLabel title = new JLabel();
		title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		LabelBinder.bindLabelText(localizer.getBundle(Captions.class), title, "panel.title.import.specs");
		add(title, BorderLayout.NORTH);
	}
}
