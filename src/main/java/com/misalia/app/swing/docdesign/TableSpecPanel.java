package com.misalia.app.swing.docdesign;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.core.util.lang.CriteriaHolder;
import com.misalia.app.uimodel.ledger.TableSpec;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

/**
 * The page of a table of a document in the design editor (in the form designer, {@link
 * CellSpecPanel}): its title over the spec that the page hands it.
 */
class TableSpecPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The spec the page edits. */
	final TableSpec spec;

	TableSpecPanel(JFrame frame, Localizer localizer, StringResolver formatter, TableSpec spec, CriteriaHolder<CriteriaType> criteria) {
		super(new BorderLayout());
		this.spec = spec;
		JLabel title = new JLabel();
		title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		LabelBinder.bindLabelText(localizer.getBundle(Captions.class), title, "panel.title.cell.spec");
		add(title, BorderLayout.NORTH);
	}
}
