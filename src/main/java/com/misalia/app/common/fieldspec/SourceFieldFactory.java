package com.misalia.app.common.fieldspec;

import com.misalia.basis.label.LocalizedString;

/**
 * A source field builder.
 */
public final class SourceFieldFactory extends MutableField {
  /**
   * New builders start with LocalizedString.DEFAULT_LABEL until a label is set.
   */
  SourceFieldFactory() {
    setName(LocalizedString.DEFAULT_LABEL);
  }

  SourceFieldSpec createSourceField(int index) {
    return new SourceFieldSpec(this, index);
  }

  @Override
  public FieldExpression getField() {
    return null;
  }

  /**
   * Source fields take no expression or text, so both setters do nothing.
   */
  @Override
  public void accept(FieldExpression key) {
    // ignored
  }

  @Override
  public void setText(String text) {
    // ignored
  }
}
