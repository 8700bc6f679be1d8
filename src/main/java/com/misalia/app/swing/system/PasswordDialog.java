/*
 * Dialog that asks for the current password in a single field with an OK button.
 * ConfirmPasswordAction sets confirmed and hides the dialog. UserAccountAction reads isConfirmed
 * as soon as setVisible(true) returns, and only then reads getPassword.
 */
package com.misalia.app.swing.system;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.logging.ClassLogger;
import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.mlgadgets.ModelDialog;
import com.misalia.app.common.ui.LabelUtil;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

@SuppressWarnings("all")
public final class PasswordDialog extends ModelDialog {
  private static final Class ownClass = PasswordDialog.class;
  private static final ClassLogger log = new ClassLogger(ownClass);

  private final JFrame frame;
  private final CaptionBundle captions;
  private final JPasswordField passwordField;

  /**
   * Package-private so that ConfirmPasswordAction can set it. It is true only if OK was pressed
   * during the current showing.
   */
  boolean confirmed;

  public PasswordDialog(JFrame jFrame, Localizer localizer) {
    super(jFrame, true, new PasswordDialogModel(), localizer);
    // The field is created before buildLayout, which adds it to the panel; creating it later would
    // add a null component.
    passwordField = new JPasswordField();
    confirmed = false;
    frame = jFrame;
    // Captions come from the shared gadget bundle rather than this package's Captions.
    captions = new CaptionBundle(com.misalia.app.common.mlgadgets.Captions.class, localizer);
    buildLayout();
  }

  private void buildLayout() {
    LabelUtil.setTitle(captions, this, "dialog.title.password");
    getContentPane().add(buildPasswordPanel(), BorderLayout.CENTER);

    // OK runs ConfirmPasswordAction. No cancel action is added here, so closing the dialog any
    // other way leaves confirmed false.
    getButtonBar().addOkButton(new ConfirmPasswordAction(this));
    getButtonBar().attachTo(this);
    // The dialog is packed before centering, so the size used for centering is the final one.
    pack();
    CellEditApplier.centerOnScreen(this);
  }

  private JPanel buildPasswordPanel() {
    passwordField.setColumns(20);
    // Input methods are switched off for this field, so keystrokes go straight into it rather than
    // through an input-method composition step.
    passwordField.enableInputMethods(false);
    JLabel label = LabelUtil.createLabel(passwordField, captions, "title.current.password");

    JPanel panel = new JPanel(new AlignedFlowLayout(0));
    panel.add(label);
    panel.add(passwordField);

    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    return panel;
  }

  /**
   * Resetting only when showing lets the true value set by ConfirmPasswordAction survive the hide
   * that ends the dialog.
   */
  @Override
  public void setVisible(boolean visible) {
    // each showing starts unconfirmed
    if (visible) {
      confirmed = false;
    }
    super.setVisible(visible);
  }

  /**
   * Returns the typed characters as a char array rather than a String.
   */
  public char[] getPassword() {
    return passwordField.getPassword();
  }

  public boolean isConfirmed() {
    return confirmed;
  }
}
