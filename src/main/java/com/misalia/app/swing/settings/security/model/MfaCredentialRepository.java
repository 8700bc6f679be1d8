/*
 * Adapts the MFA model's configuration to the googleauth credential store. Reads and writes of the
 * secret go straight through the model's shared config field.
 */
package com.misalia.app.swing.settings.security.model;

import com.warrenstrange.googleauth.ICredentialRepository;

import java.util.List;

class MfaCredentialRepository implements ICredentialRepository {

  final MfaModel model;

  MfaCredentialRepository(MfaModel model) {
    this.model = model;
  }

  @Override
  public String getSecretKey(String s) {
    // The user-name argument is ignored, so every lookup returns the single secret held in the
    // currently loaded config.
    return model.config.getSecret();
  }

  @Override
  public void saveUserCredentials(String s, String s1, int i, List<Integer> list) {
    // s1 is the secret-key argument of the interface and is written into config; the user name,
    // validation code and scratch-code list are not kept.
    model.config.setSecret(s1);
  }
}
