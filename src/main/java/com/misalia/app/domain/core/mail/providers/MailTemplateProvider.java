/*
 * Binds BlobUserType to FusionPlaceId through the superclass constructor and adds nothing else.
 */
package com.misalia.app.domain.core.mail.providers;

import com.misalia.app.domain.core.cache.FusionPlaceId;
import com.misalia.basis.type.BlobUserType;

public final class MailTemplateProvider
    extends BlobUserType {

  public MailTemplateProvider() {
    super(FusionPlaceId.class);
  }
}
