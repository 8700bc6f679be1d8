/*
 * String property over SettingsModel.typeCode that stores each edit as the string form of
 * TypeCode.of(input), so the model keeps the parsed form rather than the raw text; reads return
 * the stored string.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;
import com.misalia.base.model.types.TypeCode;
import com.misalia.basis.util.text.TextUtil;

/** Binding for the type code. */
class TypeCodeBinding extends StringProperty<String> {
  final SettingsModel model;

  TypeCodeBinding(SettingsModel model, PropertyOwner owner) {
    super(owner);
    this.model = model;
  }

  @Override
  public String getValue() {
    return this.model.typeCode;
  }

  @Override
  public void setValue(String s) {
    this.model.typeCode = TextUtil.asString(TypeCode.of(s));
  }
}
