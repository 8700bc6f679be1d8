package com.misalia.app.common.mlgadgets;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The dialog of a "new" menu item: it asks for the new item's label and its name in the language
 * of the captions, under the title of the key given.
 */
public class NewItemDialogAction implements NewItemPrompt {

	private final JFrame owner;
	private final CaptionBundle captions;
	private final String titleKey;

	public NewItemDialogAction(final JFrame owner, final CaptionBundle captions, final String titleKey) {
		this.owner = owner;
		this.captions = captions;
		this.titleKey = titleKey;
	}

	/** The label and the name entered; null when cancelled or no label was entered. */
	@Override
	public NewItem ask() {
		final CaptionBundle fields = captions.getBundle(Captions.class);
		final JTextField label = new JTextField(20);
		final JTextField name = new JTextField(20);
		final JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
		panel.add(new JLabel(fields.getCaption(Captions.TITLE_LABEL)));
		panel.add(label);
		panel.add(new JLabel(fields.getCaption(Captions.TITLE_NAME)));
		panel.add(name);
		final int answer = JOptionPane.showConfirmDialog(owner, panel, captions.getCaption(titleKey),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (answer != JOptionPane.OK_OPTION || label.getText().trim().isEmpty()) {
			return null;
		}
		return new NewItem(Label.of(label.getText().trim()),
				LocalizedString.of(captions.getLocale(), name.getText().trim()), null);
	}
}
