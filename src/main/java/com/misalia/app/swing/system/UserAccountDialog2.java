/*
 * Builds a modal editor for one user account. The constructor keeps the captions, the string
 * resolver, the edit model and one save action made from that model, then builds the layout. The
 * layout is the panel from buildAccountPanel, where each field is bound to one value of the model,
 * plus an OK button that runs SaveAction. SaveAction takes both its enabled state and its work
 * from the shared saveAction.
 */
package com.misalia.app.swing.system;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.mlgadgets.ModelDialog;
import com.misalia.app.common.model.ActionModel;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.AbstractUiAction;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.uimodel.account.UserAccountEditModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Editor of one user account: its names, language, password and flags, each bound to a field of
 * the given UserAccountEditModel. OK saves the account and hides the dialog; callers dispose it
 * once setVisible returns.
 */
@SuppressWarnings("all")
public final class UserAccountDialog2 extends ModelDialog {

  private final CaptionBundle captions;
  private final StringResolver formatter;
  private final UserAccountEditModel model;
  private final ActionModel saveAction;

  public UserAccountDialog2(JFrame jFrame, Localizer localizer, StringResolver stringFormatter, UserAccountEditModel model) {
    super(jFrame, true, model, localizer);
    this.captions = new CaptionBundle(Captions.class, localizer);
    this.formatter = stringFormatter;
    this.model = model;
    this.saveAction = model.createSaveAction();
    // buildLayout comes last because the panel reads captions, formatter and model, and SaveAction
    // reads saveAction, so all four must already be set.
    buildLayout();
  }

  private void buildLayout() {
    LabelUtil.setTitle(captions, this, "dialog.title.user.account");
    getContentPane().add(buildAccountPanel(), BorderLayout.CENTER);

    getButtonBar().addOkButton(new SaveAction());
    getButtonBar().attachTo(this);
    // pack sizes the dialog from the finished grid before centering, so the centering works from
    // the final size.
    pack();
    CellEditApplier.centerOnScreen(this);
  }

  private JPanel buildAccountPanel() {
    JTextField nameField = new JTextField(20);
    ComponentBinder.bindText(model, nameField, model.getNameField());
    JTextField loginField = new JTextField(20);
    ComponentBinder.bindText(model, loginField, model.getLoginField());
    JTextField emailField = new JTextField(40);
    ComponentBinder.bindText(model, emailField, model.getEmailField());
    JComboBox localeBox = new JComboBox();
    Bindings.bind(model, localeBox, model.getLocaleField());
    // The locales are shown as the formatter writes them.
    localeBox.setRenderer(new ListRenderer(formatter));
    JCheckBox inactiveBox = new JCheckBox();
    LabelUtil.setText(captions, inactiveBox, "title.inactive");
    ComponentBinder.bindSelected(model, inactiveBox, model.getActiveFlag());
    JPasswordField passwordField = new JPasswordField(20);
    // Turns off input method composition for this field, so keystrokes go straight to it.
    passwordField.enableInputMethods(false);
    ComponentBinder.bindText(model, passwordField, model.getPasswordField());
    JLabel passwordChangedLabel = new JLabel();
    ComponentBinder.bindText(model, passwordChangedLabel, model.getPasswordChangedField());

    // Label and field pairs, one row each, in a two-column grid.
    JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
    // With zero rows, GridLayout adds one row per pair, seven here. Every cell takes the largest
    // preferred size, so the 40-column email field widens both columns.
    panel.add(LabelUtil.createLabel(nameField, captions, "title.user.account"));
    panel.add(nameField);
    panel.add(LabelUtil.createLabel(loginField, captions, "title.user.name"));
    panel.add(loginField);
    panel.add(LabelUtil.createLabel(emailField, captions, "title.email.address"));
    panel.add(emailField);
    panel.add(LabelUtil.createLabel(localeBox, captions, "title.locale"));
    panel.add(localeBox);
    // An empty label fills the label column, so the checkbox lands in the value column and the
    // later pairs stay aligned.
    panel.add(new JLabel());
    panel.add(inactiveBox);
    panel.add(LabelUtil.createLabel(passwordField, captions, "title.password"));
    panel.add(passwordField);
    panel.add(LabelUtil.createLabel(passwordChangedLabel, captions, "title.password.changed.on"));
    panel.add(passwordChangedLabel);

    panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    return panel;
  }

  /** Saves the account through the model's save action, then hides the dialog. */
  private final class SaveAction extends AbstractUiAction {

    @Override
    public boolean isEnabled() {
      // The OK button's enabled state follows the model's save action.
      return saveAction.isEnabled();
    }

    @Override
    public void run() {
      // The save runs before hiding, so the account is already saved when setVisible(false)
      // releases the caller waiting on the modal dialog.
      saveAction.execute();
      setVisible(false);
    }
  }
}
