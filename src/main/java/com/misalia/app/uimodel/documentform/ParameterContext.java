/*
 * Adapts a ParameterSpecModel to DimensionContext, forwarding each query to it on demand. Asking
 * for settings creates a MemberListExpression in the spec when it has none, so even a read can
 * change the document.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.uimodel.dimension.DimensionContext;

import java.util.Locale;

class ParameterContext
    implements DimensionContext {

  final ParameterSpecModel owner;

  ParameterContext(ParameterSpecModel owner) {
    this.owner = owner;
  }

  @Override
  public Expression getSettings() {

    return this.owner.getOrCreateExpression();
  }

  @Override
  public Dimension2 getDimensionKey() {

    return this.owner.getDimension();
  }

  public LedgerRegistry getFormat() {
    return this.owner.getSettings();
  }

  /**
   * Active follows the owner's active state; the expression check runs getOrCreateExpression,
   * which fills in a missing expression as a side effect.
   */
  @Override
  public boolean isSettingsActive() {

    return this.owner.isActive()
        && this.owner.getOrCreateExpression() != null;
  }

  @Override
  public Locale[] getLocales() {

    return this.owner.getLocaleArray();
  }

}
