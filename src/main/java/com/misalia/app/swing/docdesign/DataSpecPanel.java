package com.misalia.app.swing.docdesign;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.core.util.lang.CriteriaHolder;
import com.misalia.app.uimodel.ledger.LedgerFormModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;

/**
 * The page of a document's data (its ledger form) in the design editor (in the form designer,
 * {@code LoopSpecPanel}): its title over the spec that the page hands it.
 */
class DataSpecPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The spec the page edits. */
	final LedgerFormModel spec;

	DataSpecPanel(JFrame frame, Localizer localizer, StringResolver formatter, LedgerFormModel spec, CriteriaHolder<CriteriaType> criteria) {
		super(new BorderLayout());
		this.spec = spec;
		JLabel title = new JLabel();
		title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
		LabelBinder.bindLabelText(localizer.getBundle(Captions.class), title, "panel.title.loop.spec");
		add(title, BorderLayout.NORTH);
	}
}
