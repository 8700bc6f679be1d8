package com.misalia.app.common.mlgadgets;

import com.misalia.basis.message.OperationResult;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A modal dialog that lists the problems found in what the user edited (a spec's undefined members,
 * a form's errors), one line each, with a close button. setVisible(true) returns when it is closed.
 */
public class ErrorListDialog extends JDialog {

  /** The list holds errors. */
  public static final int ERRORS = 0;

  /** The same kind, as the print preview gives it. */
  public static final int ERROR_TYPE = ERRORS;

  /**
   * @param owner the frame the dialog stands over
   * @param kind what the list holds ({@link #ERRORS})
   * @param errors the problems: messages are shown in the loader's locale, anything else as its text
   * @param loader the captions' loader
   */
  public ErrorListDialog(Frame owner, int kind, List<?> errors, BundleLoader loader) {
    super(owner, true);
    CaptionBundle captions = loader.getBundle(Captions.class);
    Locale locale = loader.getLocale();
    setTitle(captions.text(Captions.DIALOG_TITLE_MESSAGE));
    DefaultListModel<String> lines = new DefaultListModel<String>();
    for (Object error : errors) {
      lines.addElement(error instanceof OperationResult
          ? ((OperationResult) error).format(locale) : String.valueOf(error));
    }
    JButton close = new JButton(captions.text(Captions.BUTTON_CLOSE));
    close.addActionListener(e -> setVisible(false));
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(close);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(new JScrollPane(new JList<String>(lines)), BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    setSize(480, 320);
    setLocationRelativeTo(owner);
  }
}
