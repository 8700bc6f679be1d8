package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.localization.LocalizedValueAccessor;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.types.base.LocalizedObject;
import com.misalia.framework.binding.value.ValueModel;

import java.util.Locale;

/**
 * Localized text accessor of the options' text. The ValueModel argument is ignored, and every
 * read and write goes through the panel.
 */
class ColorSelectorModel extends LocalizedValueAccessor<LocalizedText> {
   final OptionsPanel owner;

   ColorSelectorModel(OptionsPanel owner) {
      this.owner = owner;
   }

   @Override
   public LocalizedObject getValue(ValueModel model) {
      return this.owner.getCurrentColor();
   }

   @Override
   public void setValue(ValueModel model, LocalizedText value) {
      this.owner.applyColor(value);
   }

   @Override
   public Locale[] getLocales(ValueModel model) {
      return this.owner.getAvailableLocales();
   }

   @Override
   public boolean isColorSelectable(ValueModel model) {
      return this.owner.isEditable();
   }
}
