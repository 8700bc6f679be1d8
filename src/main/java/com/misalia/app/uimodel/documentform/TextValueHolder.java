/*
 * Settings model that holds one TextProperty and exposes it as a string value source; the value
 * model reads and writes the property's text on each call.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.document.TextProperty;

public final class TextValueHolder extends SettingsModel {
   final TextProperty document;
   private final ValueSource valueModel;

   public TextValueHolder(TextProperty document, Condition condition) {
      super(condition);
      // The value model is created before document is assigned; it reads owner.document only on
      // later calls, so this order works.
      this.valueModel = new TextValueModel2(this, this);
      this.document = document;
   }

   public ValueSource getValueModel() {
      return this.valueModel;
   }
}
