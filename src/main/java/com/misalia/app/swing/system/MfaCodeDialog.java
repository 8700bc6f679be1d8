/*
 * Asks for an MFA code in a single text field whose input MfaCodeDocumentFilter limits to at most
 * six digits, each padded into a three-character group. Captions come from a CaptionBundle built
 * over the loader passed in, and the same loader supplies the locale for warning messages.
 * MfaDialogHandler is registered as an action handler before the dialog itself; showDialog resets
 * accepted and resultCode, which callers read afterwards through isAccepted and getResultCode.
 */
package com.misalia.app.swing.system;

import com.misalia.basis.message.OperationResult;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.layout.grid.ComponentSizer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class MfaCodeDialog extends BaseDialog {

    private final JFrame frame;
    private BundleLoader session;
    private final CaptionBundle captions;

    JTextField codeField;

    private MfaDialogHandler dialogListener = new MfaDialogHandler(this);

    /**
     * Package-visible so other classes in this package can set the outcome; both are reset on
     * every showDialog call.
     */
    boolean accepted = false;
    int resultCode;

    public MfaCodeDialog(final JFrame frame, final BundleLoader session) {

       // MfaDialogModel is an empty PropertyOwner, so the base dialog gets a model with no
       // properties of its own.
       super(frame, true, new MfaDialogModel(), session, false);

       this.frame = frame;
       this.session = session;
       this.captions = new CaptionBundle(Captions.class, session);

       buildDialog();

    }

    // Component creation helpers
    private void buildDialog() {

       LabelBinder.bindCaption(captions, this,
          "dialog.title.mfa.code");

       getContentPane().add(createCodePanel(), BorderLayout.CENTER);

       getActions().addHandler(dialogListener);
       getActions().addHandler(this);

       pack();
       ComponentSizer.center(this);

    }

    private JPanel createCodePanel() {

       final JPanel codePanel = new JPanel(new ColumnLayout(FlowLayout.LEFT));
       codePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

       final JLabel label = LabelBinder.createLabel(codeField, captions, "title.mfa.code");

       // A full code takes 6 digits × 3 characters = 18 characters, within the field's 20 columns.
       codeField = new JTextField(20);
       codeField.setHorizontalAlignment(SwingConstants.CENTER);

       // The filter also installs DigitGroupNavigationFilter on this field, which keeps the caret
       // on group boundaries.
       new MfaCodeDocumentFilter(this).attachTo(codeField);

       codeField.enableInputMethods(false);

       codePanel.add(label);
       codePanel.add(codeField);

       return codePanel;

    }

    public int getResultCode() {
       return resultCode;
    }

    public boolean isAccepted() {
       return accepted;
    }

    public void showDialog() {

         codeField.setText("");
         codeField.requestFocus();

         accepted = false;
         resultCode = 0;

         setVisible(true);

    }

    public void showCodeError() {
       // Builds message 004 from the MfaErrorCodes catalog with no arguments and shows it as a
       // warning.
       showMessage(MfaErrorCodes.errorFactory.createMessage(MfaErrorCodes.codeFour, new Object[0]));
    }

    private void showMessage(final OperationResult result) {
       // The message is formatted in the loader's locale and titled with the dialog's own caption.
       javax.swing.JOptionPane.showMessageDialog(frame, result.format(session
          .getLocale()), captions.getString("dialog.title.mfa.code"), JOptionPane.WARNING_MESSAGE);
    }

 }
