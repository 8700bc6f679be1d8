package com.misalia.app.domain.core.mail.providers;

import com.misalia.app.domain.core.cache.AccountId;
import com.misalia.basis.provider.TypeProvider;

/**
 * Passes AccountId to TypeProvider and adds no behavior of its own.
 */
public final class MailBodyProvider
    extends TypeProvider {

  public MailBodyProvider() {
    super(AccountId.class);
  }
}
