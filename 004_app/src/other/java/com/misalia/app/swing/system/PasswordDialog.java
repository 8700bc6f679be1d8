/*
 * Asks the user for a password in a dialog and reports whether they confirmed it. The dialog holds
 * one password field under a caption label, plus a button bar whose PasswordConfirmAction sets the
 * package-visible confirmed flag and hides the dialog. Callers show it with setVisible(true),
 * which first clears confirmed. They then read isConfirmed and, only if it is true, getPassword.
 */
package com.misalia.app.swing.system;

import com.misalia.core.i18n.bundle.BundleLoader;
import com.misalia.core.i18n.bundle.CaptionBundle;
import com.misalia.core.util.logging.Logger;
import com.misalia.core.util.swing.ColumnLayout;
import com.misalia.app.common.caption.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.Captions;
import com.misalia.app.common.layout.window.ComponentSizer;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public final class PasswordDialog extends BaseDialog {
    private static final Class dialogClass = PasswordDialog.class;
    private static final Logger logger = new Logger(dialogClass);
    private final JFrame owner;
    private final CaptionBundle captions;
    private final JPasswordField passwordField = new JPasswordField();
    /**
     * Package-visible so PasswordConfirmAction can set it; in the shown code nothing else sets it
     * to true.
     */
    boolean confirmed = false;

    public PasswordDialog(JFrame owner, BundleLoader context) {
        super(owner, true, new PasswordDialogModel(), context);
        this.owner = owner;
        this.captions = new CaptionBundle(Captions.class, context);
        // Runs last because createContentPanel reads captions, which must already be assigned.
        initialize();
    }

    private void initialize() {
        LabelBinder.applyCaption(captions, this, "dialog.title.password");
        getContentPane().add(createContentPanel(), BorderLayout.CENTER);
        getButtonBar().addAction(new PasswordConfirmAction(this));
        getButtonBar().install(this);
        pack();
        ComponentSizer.fitToScreen(this);
    }

    private JPanel createContentPanel() {
        final int PASSWORD_ITEM_NUM = 20;
        // Twenty columns set the field's preferred width to about twenty average characters.
        passwordField.setColumns(PASSWORD_ITEM_NUM);
        // Input methods are switched off for this field, so typed characters go straight to it
        // rather than through an input method editor.
        passwordField.enableInputMethods(false);
        JLabel passwordLabel = LabelBinder.createLabel(passwordField, captions, "title.current.password");
        JPanel passwordPanel = new JPanel(new ColumnLayout(0));
        passwordPanel.add(passwordLabel);
        passwordPanel.add(passwordField);
        passwordPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return passwordPanel;
    }

    @Override
    public void setVisible(boolean modalDialog) {
        // Showing the dialog again clears an earlier confirmation.
        if (modalDialog)
            confirmed = false;
        super.setVisible(modalDialog);
    }

    public char[] getPassword() {
        // JPasswordField returns a new char array on each call, and the caller owns that array.
        return passwordField.getPassword();
    }

    public boolean isConfirmed() {
        return confirmed;
    }
}
