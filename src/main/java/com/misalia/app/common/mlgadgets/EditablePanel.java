package com.misalia.app.common.mlgadgets;

import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A panel that edits something the user may be asked about before its window closes: whether it
 * may be edited now and what it edits.
 */
public abstract class EditablePanel extends JPanel {

  protected EditablePanel(LayoutManager layout) {
    super(layout);
  }

  /** Whether what the panel shows may be edited now. */
  public abstract boolean canEdit();

  /** What the panel edits, as the user knows it. */
  public abstract String getDescription();

  /**
   * Asks the user to confirm closing the panel's window when the panel may edit, with the question
   * of a ConfirmablePanel that holds changes (001, naming what the panel edits); a panel that only
   * shows closes without asking.
   *
   * @param panel the panel
   * @param parent the window the question stands over
   * @param captions the captions that hold the question's title
   * @param titleKey the key of the title
   * @return true when the window may close
   */
  public static boolean confirmClose(EditablePanel panel, Component parent, CaptionBundle captions,
      String titleKey) {
    if (!panel.canEdit()) {
      return true;
    }
    String question = MessageCodes.logger.message("001", new Object[] {panel.getDescription()})
        .getText(captions.getLocale());
    return JOptionPane.showConfirmDialog(parent, question, captions.text(titleKey),
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION;
  }
}
