/*
 * The constructor stores the provider and caption bundle, then builds the layout once. showRole is
 * the only place that copies the provider's current role name into the shared label. It runs once
 * while the dialog is built and again after each Retry.
 */
package com.misalia.app.swing.common;

import com.misalia.app.access.auth.role.RoleProvider;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.mlgadgets.Captions;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal dialog that shows the role its provider has loaded. Retry loads the role again; Close
 * hides the dialog, which its caller then disposes. The captions follow the bundle's own locale;
 * the caller's locale context is not needed for them.
 */
final class RoleLoginDialog extends JDialog {

  private final CaptionBundle captions;
  private final RoleProvider provider;
  private final JLabel roleText = new JLabel();

  RoleLoginDialog(JFrame frame, LocaleContext context, RoleProvider provider) {
    super(frame, true);
    this.provider = provider;
    captions = CaptionBundles.forClass(Captions.class);
    // buildLayout must run after both fields are set, because it binds captions and calls
    // showRole, which reads the provider.
    buildLayout();
  }

  private void buildLayout() {
    var roleLabel = new JLabel();
    CaptionBinder.bindCaption(captions, roleLabel, Captions.TITLE_ROLE);
    // The label gets its first text before pack, so the packed size fits that name; a later,
    // longer name does not resize the dialog.
    showRole();
    var content = new JPanel(new BorderLayout());
    content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    content.add(roleLabel, BorderLayout.WEST);
    content.add(roleText, BorderLayout.CENTER);

    var retryButton = new JButton();
    CaptionBinder.bindCaption(captions, retryButton, Captions.BUTTON_RETRY);
    retryButton.addActionListener(e -> {
      // Reloading first makes showRole read the freshly loaded role, not the previous one.
      provider.reloadRole();
      showRole();
    });
    var closeButton = new JButton();
    CaptionBinder.bindCaption(captions, closeButton, Captions.BUTTON_CLOSE);
    closeButton.addActionListener(e -> setVisible(false));
    var buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(retryButton);
    buttons.add(closeButton);

    getContentPane().add(content, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    // Packing follows both panels so the size covers label and buttons; centring follows packing
    // so it uses the final size.
    pack();
    FormLayouts.center(this);
  }

  private void showRole() {
    roleText.setText(provider.getRole().getName());
  }
}
