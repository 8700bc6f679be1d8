/*
 * Shows and edits a user's two-factor setting through a TwoFactorViewModel built on the session.
 * An enable check box bound to the model's verified property heads the dialog. Below it, a detail
 * panel holds the read-only secret key, a QR code image and a description. MfaToggleListener shows
 * that panel and redraws the QR code when the model holds a newly created secret. The button bar's
 * BackupAction defers to MfaDialogCallbacks, which reads the package-visible model and context.
 */
package com.misalia.app.swing.system;

import com.google.zxing.WriterException;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.layout.ColumnLayout;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.ImagePanel;
import com.misalia.app.uimodel.twofactor.TwoFactorViewModel;
import com.misalia.client.command.CommandBus;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class MfaSettingDialog extends BaseDialog {
    /**
     * Package-visible for MfaDialogCallbacks and MfaToggleListener; it is the instance handed to
     * the superclass, cast back.
     */
    final TwoFactorViewModel model;
    private final JFrame frame;
    private final CaptionBundle captions;
    /**
     * Package-visible because MfaDialogCallbacks passes it to the code verification dialog.
     */
    BundleLoader context;
    private final JCheckBox enableBox = new JCheckBox();
    private JTextField secretKeyField;
    private ImagePanel qrCodePanel = new ImagePanel();

    public MfaSettingDialog(JFrame frame, CommandBus session, Configuration config, BundleLoader context, ViewContext viewContext) {
        super(frame, true, new TwoFactorViewModel(session), context);
        secretKeyField = new JTextField(30);
        this.model = (TwoFactorViewModel) getModel();
        this.frame = frame;
        this.context = context;
        this.captions = new CaptionBundle(Captions.class, context);
        // Runs after the model, frame, context and captions are assigned, since the UI builders
        // use all of them.
        initialize();
    }

    public void apply() {
        // Delegates to the model's update; MfaSettingAction calls it before showing the dialog.
        model.update();
    }

    private void initialize() {
        LabelBinder.applyCaption(captions, this, "dialog.title.mfa.setting");
        getContentPane().add(createContentPanel(), BorderLayout.CENTER);
        getButtonBar().addAction(createButtons());
        getButtonBar().install(this);
        pack();
        ComponentSizer.fitToScreen(this);
    }

    private JPanel createContentPanel() {
        JLabel enableLabel = LabelBinder.createLabel(enableBox, captions, "title.mfa.enable");
        JPanel enablePanel = new JPanel(new ColumnLayout(0));
        ComponentBinder.bind(model, enableBox, model.getVerifiedProperty());
        enablePanel.add(enableBox);
        enablePanel.add(enableLabel);

        JLabel secretKeyLabel = LabelBinder.createLabel(secretKeyField, captions, "title.mfa.secretkey");
        JPanel secretKeyPanel = new JPanel(new ColumnLayout(1));
        // Read-only and borderless, the field looks like a label, but its text can still be
        // selected and copied.
        secretKeyField.setEditable(false);
        secretKeyField.setBorder(null);
        ComponentBinder.bind(model, secretKeyField, model.getSecretProperty());
        secretKeyPanel.add(secretKeyLabel);
        secretKeyPanel.add(secretKeyField);

        JLabel descriptionLabel = new JLabel();
        JPanel descriptionPanel = new JPanel(new ColumnLayout(1));
        LabelBinder.applyCaption(captions, descriptionLabel, "title.mfa.description");
        descriptionPanel.add(descriptionLabel);

        JPanel detailPanel = new JPanel(new BorderLayout());
        detailPanel.add(secretKeyPanel, BorderLayout.NORTH);
        detailPanel.add(qrCodePanel, BorderLayout.CENTER);
        detailPanel.add(descriptionPanel, BorderLayout.SOUTH);

        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        contentPanel.add(enablePanel, BorderLayout.NORTH);
        contentPanel.add(detailPanel, BorderLayout.CENTER);

        // Sets the panel's starting visibility after the check box is bound; MfaToggleListener
        // handles later changes.
        detailPanel.setVisible(enableBox.isSelected());
        model.addBindingListener(new MfaToggleListener(this, detailPanel));
        return contentPanel;
    }

    final boolean applyChanges() {
        try {
            // Calling pack after setting the image lets the dialog resize to fit the new QR code.
            qrCodePanel.setImage(model.createQrImage());
            pack();
            return true;
        } catch (WriterException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, e.getMessage(),
                    captions.getText("dialog.title.mfa.setting"), JOptionPane.WARNING_MESSAGE);
            return false;
        }
    }

    private ButtonAction createButtons() {
        // The callbacks decide whether a commit is allowed and what it does: verify a new secret
        // first, or delete directly.
        return new BackupAction(frame, context, new MfaDialogCallbacks(this), true);
    }
}
