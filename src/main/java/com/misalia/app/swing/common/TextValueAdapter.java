/*
 * Exposes TextChoiceModel's text as a string value. getValue and setValue go through getText and
 * setText, which write the owner's text field directly, and editing is allowed only when the
 * config gave no initial value.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.mvc.ValueAdapter;
import com.misalia.app.common.binding.ViewModel;

class TextValueAdapter extends ValueAdapter<String> {

   TextValueAdapter(TextChoiceModel owner, ViewModel parent) {

      super(parent);

      this.owner = owner;

   }

   final TextChoiceModel owner;

   @Override()

   public String getText() {

      return this.owner.getText();

   }

   @Override()

   public void setText(String text) {

      this.owner.text = text;

   }

   @Override()

   protected boolean isEditable() {

      return !this.owner.hasInitialValue;

   }

   @Override()

   public void setValue(Object value) {

      // A null value is stored as null text; a non-String value throws ClassCastException.
      this.setText((String) value);

   }

   @Override()

   public Object getValue() {

      return this.getText();

   }

}
