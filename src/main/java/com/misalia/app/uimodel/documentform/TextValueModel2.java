/*
 * String value source over the holder's TextProperty: getValue returns the property's text, null
 * included, and storeValue writes the given string back to the same property.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.model.SettingsModel;

class TextValueModel2 extends AbstractValueSource<String> {
   final TextValueHolder owner;

   public TextValueModel2(TextValueHolder owner, SettingsModel model) {
      super(model);
      this.owner = owner;
   }

   @Override
   public void storeValue(String value) {
      this.owner.document.setText(value);
   }

   public String getText() {
      return this.owner.document.getText() == null ? null : this.owner.document.getText();
   }

   @Override
   public String getValue() {
      return this.getText();
   }
}
