/*
 * Binds BlobUserType to AccountKey through the superclass constructor and adds nothing else.
 */
package com.misalia.app.domain.core.mail.providers;

import com.misalia.app.domain.core.cache.AccountKey;
import com.misalia.basis.type.BlobUserType;

public final class MailStatusProvider
    extends BlobUserType {

  public MailStatusProvider() {
    super(AccountKey.class);
  }
}
