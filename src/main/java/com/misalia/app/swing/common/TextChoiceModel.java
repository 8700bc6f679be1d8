/*
 * A view model for a text value with a list of choices taken from a TextChoiceConfig. The text
 * starts as the config's initial value. The choice list's mandatory value is the config default,
 * or the first value when the default is null. A combo model is enabled by ListNotEmptyRule. The
 * binding is a TextValueAdapter that allows editing only when the config gave no initial value.
 * isValid requires non-blank text and, when the list has entries, a selected index.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.mvc.ChoiceComboModel;
import com.misalia.app.common.binding.ChoiceListModel;
import com.misalia.app.common.mvc.DefaultChoiceComboModel;
import com.misalia.app.common.mvc.DefaultChoiceListModel;
import com.misalia.app.common.mvc.ValueBinding;
import com.misalia.app.common.binding.ViewModel;
import com.misalia.app.uimodel.form.TextChoiceConfig;
import com.misalia.basis.util.collection.ListUtil;
import com.misalia.basis.util.text.TextUtil;

import java.util.List;

final class TextChoiceModel extends ViewModel {

   TextChoiceModel(TextChoiceConfig source) {

      // Recorded before any conversion, so a missing initial value makes the text editable through
      // the binding.
      this.hasInitialValue = source.getInitialValue() != null;

      this.text = TextUtil.toText(source.getInitialValue());

      // Must be assigned before the combo is built, because ListNotEmptyRule reads owner.choices.
      this.choices = createChoices(source);

      this.combo = new DefaultChoiceComboModel(this, this.choices, new ListNotEmptyRule(this, source));

   }

   private static ChoiceListModel createChoices(TextChoiceConfig source) {

      List values = source.getValues();

      Object mandatoryValue = source.getDefaultValue();

      if (mandatoryValue == null) {

         mandatoryValue = ListUtil.first(values);

      }

      return new DefaultChoiceListModel(null, values, mandatoryValue);

   }

   ChoiceComboModel getCombo() {

      return this.combo;

   }


   public String getText() {

      return this.text;

   }

   ValueBinding getBinding() {

      return this.binding;

   }

   /**
    * A field initializer, so the adapter exists before the constructor body runs; it holds this
    * model as both owner and parent.
    */
   private final ValueBinding binding = new TextValueAdapter(this, this);

   private final ChoiceComboModel combo;

   ChoiceListModel choices;

   String text;

   boolean hasInitialValue;

   @Override()

   public boolean isValid() {

      if (this.text == null) {

         return false;

      }

      // Whitespace-only text such as "   " trims to length 0 and is invalid.
      if (this.text.trim().length() == 0) {

         return false;

      }

      // a non-empty choice list requires a selection
      if (this.getCombo().getListModel().getSize() > 0 && this.getCombo().getListModel().getSelectedIndex() < 0) {

         return false;

      }

      return true;

   }

}
