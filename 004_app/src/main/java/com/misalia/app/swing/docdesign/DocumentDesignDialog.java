package com.misalia.app.swing.docdesign;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.uimodel.ledger.DocumentModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The dialog of 005's design editor ({@link DocumentDesignPanel}) over a document's design, with
 * an exit button; {@link #isConfirmed()} tells whether the window was closed rather than left
 * through the exit button, as the form designer's dialog does.
 */
public class DocumentDesignDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private boolean confirmed;

	public DocumentDesignDialog(JFrame frame, Localizer localizer, DocumentModel model, StringResolver resolver) {
		super(frame, true);
		CaptionBundle captions = localizer.getBundle(Captions.class);
		LabelBinder.bind(captions, this, "dialog.title.form.design.full");
		DocumentDesignPanel panel = new DocumentDesignPanel(frame, this, model, localizer, resolver);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		getContentPane().add(panel, BorderLayout.CENTER);
		JButton exit = new JButton(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				confirmed = false;
				setVisible(false);
			}
		});
		LabelBinder.bind(captions, exit, "button.exit");
		exit.setIcon(DocDesignIcons.exitIcon);
		JPanel buttons = new JPanel();
		buttons.add(exit);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				confirmed = true;
			}
		});
		ComponentSizer.fitToScreen(this, 0.025);
	}

	public boolean isConfirmed() {
		return confirmed;
	}
}
