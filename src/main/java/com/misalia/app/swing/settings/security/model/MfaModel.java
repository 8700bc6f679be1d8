package com.misalia.app.swing.settings.security.model;

import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.binding.ToggleState;
import com.misalia.app.data.account.mfa.MfaConfig;
import com.misalia.app.model.security.mfa.Credential;
import com.misalia.app.uimodel.editor.ItemEditorModel;
import com.misalia.mfa.auth.MfaAuthenticator;
import com.misalia.mfa.command.MfaEnableCommand;
import com.misalia.mfa.command.MfaLoadCommand;
import com.misalia.mfa.command.MfaSaveCommand;
import com.misalia.client.session.AppSettings;

import java.awt.image.BufferedImage;

/** User MFA settings model. */
public final class MfaModel extends ItemEditorModel {
  /**
   * Session settings shared by every command this model runs.
   */
  protected final AppSettings bus;
  protected MfaConfig config;
  protected Credential secret;
  /**
   * Rebuilt on every load so it always reads the current config through MfaCredentialRepository.
   */
  MfaAuthenticator qrCode;
  private boolean wasEnabled;

  /**
   * Both this field and enabledState take the model twice, as owner and as the form gadget they
   * bind to.
   */
  private SecretKeyValue secretKey = new SecretKeyValue(this, this);
  private final ToggleState enabledState = new EnabledState(this, this);

  /**
   * Initializes model.
   */
  public MfaModel(AppSettings bus) {
    this.bus = bus;
  }

  @Override
  public void load() {
    // The config and secret must be in place before the authenticator below is built on them.
    MfaLoadCommand command = bus.execute(new MfaLoadCommand(bus.getUserId()));
    config = command.getConfig();
    secret = command.getSecret();
    qrCode = new MfaAuthenticator(bus.getSecretKeyName().toString(),
        new MfaCredentialRepository(this));
    // MFA counts as enabled exactly when a stored credential exists. isChanged and canEnable
    // measure against this value.
    wasEnabled = secret != null;
    enabledState.setOn(wasEnabled);
    notifyChanged();
    // Cleared last so the state just loaded counts as unedited.
    setChanged(false);
  }

  @Override
  public void onStateChanged(boolean onOff) {
    // leave it empty.
  }

  @Override
  public AppSettings getBus() {
    return bus;
  }

  /**
   * Saves the MFA configuration and reloads the model.
   *
   * @param enable not used.
   */
  public void regenerateSecret(boolean enable) {
    // Keeps the config returned by the save, then reloads so the stored secret and wasEnabled
    // match the saved result.
    config = bus.execute(new MfaSaveCommand(config))
        .getResult()
        .getConfig();
    load();
  }

  /**
   * Applies enabling feature.
   *
   * @param enable true to enable; otherwise not.
   */
  @Override
  public void applyEnabled(boolean enable) {
    // Only the disabling case passes: a credential exists and the toggle is off. Any other call
    // returns without running a command.
    if (!canApply()) {
      return;
    }
    bus.execute(new MfaEnableCommand(secret, enable));
    load();
  }

  /**
   * Checks the MFA state was changed.
   *
   * @return true if changed; otherwise no changes.
   */
  @Override
  public boolean isChanged() {
    // True only while the toggle differs from the state seen at the last load.
    return wasEnabled != enabledState.isOn();
  }

  /**
   * Checks whether the existing MFA credential can be disabled.
   *
   * @return true if allowed; otherwise not.
   */
  @Override
  public boolean canApply() {
    return secret != null && !enabledState.isOn();
  }

  /**
   * Checks it can enable a MFA.
   *
   * @return true if allowed; otherwise not.
   */
  public boolean canEnable() {
    // True only when nothing was enabled at load and the toggle is now on.
    return !wasEnabled && enabledState.isOn();
  }

  /**
   * Provides a QR-Code image for Google Authenticator.
   *
   * @return Image of MFA secret key.
   */
  public BufferedImage getQrCode() throws com.google.zxing.WriterException {
    // The image is 250 by 250 pixels.
    return qrCode.generateImage(250, 250);
  }

  /**
   * Enable MFA state.
   *
   * @return Enable MFA state.
   */
  public ToggleState getEnabledState() {
    return enabledState;
  }

  /**
   * Secret key.
   *
   * @return Secret key of MFA.
   */
  public CaptionedField<String> getSecretKey() {
    return secretKey;
  }

  /**
   * Verifies user authentication code.
   *
   * @param code verification digits.
   * @return true if valid; otherwise not.
   */
  public boolean verifyCode(int code) {
    // Any exception from verification counts as a wrong code, so callers only ever see false.
    try {
      return qrCode.verify(code);
    } catch (Exception error) {
      return false;
    }
  }

}
