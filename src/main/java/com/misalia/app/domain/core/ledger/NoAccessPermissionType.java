/*
 * Built-in permission type that grants nothing: read and write both evaluate through
 * TextExpression2.FALSE. It has a fixed id, revision 0 and the label #NO_ACCESS, and has no
 * editable form, so toEditor throws.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.domain.core.AccessPermissionTypeDto;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

import java.util.UUID;

final class NoAccessPermissionType extends ItemContext {
  /**
   * The id is static, so every instance, for any application, shares it.
   */
  static final AccessPermissionTypeIdImpl ID = new AccessPermissionTypeIdImpl(new UUID(-1L, -1L));
  static final Label KEY = Label.of("#NO_ACCESS");
  static final LocalizedString NAME = LocalizedString.of(new String[][] { { "en", "No Access (System-defined)" }, { "ja", "アクセス権なし (システム定義)" } });
  private static final TextExpression2 EXPRESSION = TextExpression2.FALSE;

  NoAccessPermissionType(ApplicationId forAppId) {
    // Revision 0, and one expression serves as both the read and the write rule.
    super(forAppId, ID, 0, KEY, NAME, EXPRESSION, EXPRESSION);
  }

  @Override
  public AccessPermissionTypeDto toEditor() {
    throw new UnsupportedOperationException("AccessPermissionTypeNoLimit.toDTO");
  }
}
