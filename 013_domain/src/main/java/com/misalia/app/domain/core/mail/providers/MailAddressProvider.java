package com.misalia.app.domain.core.mail.providers;

import com.misalia.app.domain.core.cache.FactorId;
import com.misalia.basis.provider.TypeProvider;

/**
 * Passes FactorId to TypeProvider and adds no behavior of its own.
 */
public final class MailAddressProvider
    extends TypeProvider {

  public MailAddressProvider() {
    super(FactorId.class);
  }
}
