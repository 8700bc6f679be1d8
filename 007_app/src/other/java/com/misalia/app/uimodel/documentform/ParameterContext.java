package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.dimension.model.DimensionProvider;
import com.misalia.app.uimodel.dimension.DimensionSource;

import java.util.Locale;

class ParameterContext
    implements DimensionSource {

  final ParameterSpecModel owner;

  ParameterContext(ParameterSpecModel owner) {
    this.owner = owner;
  }

  @Override
  public Expression getSettings() {

    // Each call can store a new Expression in the document when it has none.
    return this.owner.getOrCreateExpression();
  }

  @Override
  public Dimension getDimensionKey() {

    return this.owner.getDimension();
  }

  @Override
  public DimensionProvider getFormat() {
    // The document settings serve as the dimension provider.
    return this.owner.getSettings();
  }

  @Override
  public boolean isSettingsActive() {

    // Evaluating this condition also creates an expression in the document when it has none.
    return this.owner.isActive()
        && this.owner.getOrCreateExpression() != null;
  }

  @Override
  public Locale[] getLocales() {

    return this.owner.getLocaleArray();
  }

}
