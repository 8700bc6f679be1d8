/*
 * Binds BlobUserType to AccountId through the superclass constructor and adds nothing else.
 */
package com.misalia.app.domain.core.mail.providers;

import com.misalia.app.domain.core.cache.AccountId;
import com.misalia.basis.type.BlobUserType;

public final class MailBodyProvider
    extends BlobUserType {

  public MailBodyProvider() {
    super(AccountId.class);
  }
}
