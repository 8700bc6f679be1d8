/*
 * Lets a logged-in user change their password. BaseSettingsPanel.perform calls initUi only for a
 * logged-in user, which creates the PasswordModel, and rebuildPanel then calls createContent. That
 * builds an enable checkbox row, then three password fields bound to the model above the shared
 * OK/Cancel panel. OK wraps PasswordChangeAction, which first checks the typed current password
 * against the stored hash and only then runs the model's submit command. Cancel only clears the
 * fields.
 */
package com.misalia.app.swing.settings.security.ui;

import com.misalia.core.auth.PasswordHasher;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.lang.ValueUtils;
import com.misalia.basis.util.prefs.PreferenceStore2;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.layout.flow.WrapLayout;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.RevealPasswordField;
import com.misalia.app.uimodel.useraccount.PasswordModel;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.model.MenuHost;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

/**
 * ユーザーパスワード変更パネル。
 */
public class ChangePasswordSettingsPanel extends BaseSettingsPanel {

  private final JCheckBox enableCheckBox = new JCheckBox();
  /**
   * Besides its model binding, this field is read directly by isPasswordChangeAllowed and cleared
   * directly by clearPasswordFields.
   */
  private final JPasswordField currentPassword = new RevealPasswordField();
  private final JPasswordField newPassword = new RevealPasswordField();
  private final JPasswordField confirmPassword = new RevealPasswordField();
  /**
   * Stays null until initUi runs. createContent, createSettingsModel and the PasswordChangeAction
   * constructor all read it, so they must run after initUi.
   */
  PasswordModel passwordModel;

  /**
   * Initializes component.
   *
   * @param context      System storage.
   * @param translations Captions and messages for UI
   */
  public ChangePasswordSettingsPanel(PreferenceStore2 context,
                                     CaptionBundle translations) {
    super(context, translations);
  }

  @Override
  public String getLabel() {
    return Captions.KEY_PASSWORD;
  }

  @Override
  public String getTooltip() {
    return Captions.KEY_PASSWORD_INFO;
  }

  @Override
  protected void initUi() {
    // Runs from validateData only when the user is logged in, and before rebuildPanel calls
    // createContent.
    passwordModel = new PasswordModel(model);
  }

  @Override
  protected JPanel createContent() {
    JPanel panel = new JPanel();

    // Stacks the enable row above the password block, top to bottom.
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    panel.add(createEnableRow());
    panel.add(createPasswordRows());
    return panel;
  }

  private JPanel createEnableRow() {
    ComponentBinder.bind(passwordModel, enableCheckBox, passwordModel.getEnabledState());
    JPanel panel = new JPanel(new WrapLayout(FlowLayout.LEFT));
    panel.add(enableCheckBox);
    panel.add(CaptionBinder.bind(enableCheckBox, translations, Captions.KEY_PASSWORD_ENABLE));
    return panel;
  }

  private JPanel createPasswordRows() {
    JLabel labelForCurrent = CaptionBinder.bind(currentPassword, translations, Captions.KEY_PASSWORD_CURRENT);
    JLabel labelForNew = CaptionBinder.bind(newPassword, translations, Captions.KEY_PASSWORD_NEW);
    JLabel labelForConfirm = CaptionBinder.bind(confirmPassword, translations,
        Captions.KEY_PASSWORD_CONFIRM);

    labelForCurrent.setHorizontalAlignment(SwingConstants.RIGHT);
    labelForNew.setHorizontalAlignment(SwingConstants.RIGHT);
    labelForConfirm.setHorizontalAlignment(SwingConstants.RIGHT);

    ComponentBinder.bind(passwordModel, currentPassword, passwordModel.getCurrentPasswordBinding());
    ComponentBinder.bind(passwordModel, newPassword, passwordModel.getNewPasswordBinding());
    ComponentBinder.bind(passwordModel, confirmPassword, passwordModel.getConfirmPasswordBinding());

    // Three rows, each holding a right-aligned label, its password field and a 30-pixel vertical
    // strut.
    JPanel top = ComponentDecorator.createGrid(
        new double[] {0.3, 0.3, 0.4},
        new Component[][] {
            {labelForCurrent, currentPassword, javax.swing.Box.createVerticalStrut(30)},
            {labelForNew, newPassword, javax.swing.Box.createVerticalStrut(30)},
            {labelForConfirm, confirmPassword, javax.swing.Box.createVerticalStrut(30)}
        });
    JPanel result = new JPanel(new BorderLayout());
    result.add(top, BorderLayout.CENTER);
    // getButtonPanel builds its panel on first call and returns the cached one afterwards. That
    // first call uses createSettingsModel and createOkAction, so passwordModel must already exist
    // here.
    result.add(getButtonPanel(), BorderLayout.SOUTH);

    // The refresher gets the whole content panel, so it can update these rows when the model
    // reports a selection change.
    passwordModel.addSelectionObserver(new PasswordPanelRefresher(this, result));

    return result;
  }

  final void clearPasswordFields() {
    // Clears the current-password field directly, then leaves the model to clear the fields it
    // tracks.
    currentPassword.setText("");
    passwordModel.clearFields();
  }

  /**
   * Verify password change action.
   *
   * @return true if allowed; otherwise not.
   */
  public boolean isPasswordChangeAllowed() {
    // Rejects an empty current password without hashing. Otherwise it hashes the typed characters
    // with PasswordHasher and requires an exact match with the model's stored password.
    if (currentPassword.getPassword().length == 0
        || !ValueUtils.isEqual(
        PasswordHasher.hash(String.valueOf(currentPassword.getPassword())),
        model.getStoredPassword())) {
      return false;
    }

    return true;
  }

  @Override
  protected MenuHost createSettingsModel() {
    return passwordModel;
  }

  @Override
  protected Action2 createOkAction() {
    // Building PasswordChangeAction reads passwordModel's submit command, so this is only valid
    // after initUi.
    return new ButtonAction(frame, getUserSettingsModel(), new PasswordChangeAction(this));
  }

  @Override
  protected Action2 createCancelAction() {
    // Cancel is wired to PasswordSubmitAction, whose run only clears the password fields.
    return new PasswordSubmitAction(this);
  }

}
