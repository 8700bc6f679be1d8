/*
 * Binds BlobUserType to FactorId through the superclass constructor and adds nothing else.
 */
package com.misalia.app.domain.core.mail.providers;

import com.misalia.app.domain.core.cache.FactorId;
import com.misalia.basis.type.BlobUserType;

public final class MailAddressProvider
    extends BlobUserType {

  public MailAddressProvider() {
    super(FactorId.class);
  }
}
