package com.misalia.app.common.mlgadgets;

import com.misalia.basis.common.locale.LocaleSetting;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog that asks for a new member's name and label; the dimension editors' new-member
 * commands share one and ask it before they insert the member.
 */
public class NewMemberAction {

  private final JFrame frame;

  private final CaptionBundle captions;

  private final String titleKey;

  private Identifier name;

  private LocalizedText label;

  /**
   * @param frame the frame the dialog stands over
   * @param captions the captions of the calling panel, holding the title
   * @param titleKey the key of the dialog's title
   */
  public NewMemberAction(JFrame frame, CaptionBundle captions, String titleKey) {
    this.frame = frame;
    this.captions = captions;
    this.titleKey = titleKey;
  }

  /**
   * Shows the dialog until the user confirms or cancels it.
   *
   * @return whether the user confirmed a name; then {@link #getName()} and {@link #getLabel()} hold
   *         what was entered
   */
  public boolean ask() {
    CaptionBundle own = new CaptionBundle(Captions.class, captions);
    final JDialog dialog = new JDialog(frame, captions.text(titleKey), true);
    JTextField nameField = new JTextField(20);
    JTextField labelField = new JTextField(20);
    JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
    fields.add(new JLabel(own.text(Captions.TITLE_LABEL)));
    fields.add(nameField);
    fields.add(new JLabel(own.text(Captions.TITLE_NAME)));
    fields.add(labelField);
    final boolean[] confirmed = { false };
    JButton ok = new JButton(own.text(Captions.BUTTON_OK));
    ok.addActionListener(e -> {
      confirmed[0] = true;
      dialog.setVisible(false);
    });
    JButton cancel = new JButton(own.text(Captions.BUTTON_CANCEL));
    cancel.addActionListener(e -> dialog.setVisible(false));
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(cancel);
    dialog.getContentPane().setLayout(new BorderLayout());
    dialog.getContentPane().add(fields, BorderLayout.CENTER);
    dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    dialog.getRootPane().setDefaultButton(ok);
    dialog.pack();
    dialog.setLocationRelativeTo(frame);
    dialog.setVisible(true);
    dialog.dispose();
    String text = nameField.getText().trim();
    if (!confirmed[0] || text.isEmpty()) {
      return false;
    }
    name = Label.valueOf(text);
    Locale[] locales = LocaleSetting.getSupportedLocales();
    String[][] texts = new String[locales.length][];
    for (int i = 0; i < locales.length; i++) {
      texts[i] = new String[] { locales[i].getLanguage(), labelField.getText().trim() };
    }
    label = LocalizedText.of(texts);
    return true;
  }

  /** The name entered last. */
  public Identifier getName() {
    return name;
  }

  /** The label entered last, the same text in each language that texts are written in. */
  public LocalizedText getLabel() {
    return label;
  }
}
