/*
 * Built-in permission type that allows everything: read and write both use TextExpression2.TRUE.
 * It has a fixed id, revision 0 and the label #NO_LIMIT, and toEditor throws because it cannot be
 * edited.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.domain.core.AccessPermissionTypeDto;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

import java.util.UUID;

final class NoLimitPermissionType extends ItemContext {
  /**
   * Shared by every instance regardless of application.
   */
  static final AccessPermissionTypeIdImpl ID = new AccessPermissionTypeIdImpl(new UUID(0L, 0L));
  static final Label KEY = Label.of("#NO_LIMIT");
  static final LocalizedString NAME = LocalizedString.of(new String[][] { { "en", "No Limit (System-defined)" }, { "ja", "制限なし (システム定義)" } });
  static final TextExpression2 EXPRESSION = TextExpression2.TRUE;

  NoLimitPermissionType(ApplicationId forAppId) {
    // One expression is passed for both read and write.
    super(forAppId, ID, 0, KEY, NAME, EXPRESSION, EXPRESSION);
  }

  @Override
  public AccessPermissionTypeDto toEditor() {
    throw new UnsupportedOperationException("AccessPermissionTypeNoLimit.toDTO");
  }
}
