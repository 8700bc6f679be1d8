package com.misalia.app.common.fieldspec;

/**
 * A derived field builder: its expression is given as text and parsed when set.
 */
public final class DerivedFieldBuilder extends MutableField {

  private FieldExpression field;

  DerivedFieldBuilder() {
  }

  DerivedField createField(int index) {
    return new DerivedField(this, index);
  }

  @Override
  public FieldExpression getField() {
    return field;
  }

  @Override
  public void accept(FieldExpression fieldExp) {
    this.field = fieldExp;
  }

  @Override
  public void setText(String text) {
    accept(FieldExpression.parse(text));
  }
}
