package com.misalia.app.swing.appauth;

import com.misalia.app.domain.model.access.ClientAccount;
import com.misalia.basis.util.translation.Translator;
import com.misalia.basis.util.text.UrlEncoder;

/**
 * Translates values through the owner's translator and shows client accounts by their encoded name.
 */
class UserAccountTranslator implements Translator {
  final AppAuthDialog owner;

  UserAccountTranslator(AppAuthDialog owner) {
    this.owner = owner;
  }

  @Override
  public Object translate(Object obj) {
    // The owner's translator runs first, so the ClientAccount check sees the already-translated
    // value.
    obj = owner.translator.translate(obj);

    if (obj instanceof ClientAccount) {
      ClientAccount client = (ClientAccount) obj;
      // A client account is shown as its URL-encoded account name.
      return UrlEncoder.encode(client.getAccountName());
    } else {
      return obj;
    }
  }
}
