package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.i18n.TranslationModel;
import com.misalia.app.common.list.WeakBindingModel;
import com.misalia.app.common.widgets.ExpressionField;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.form.FormModel;

/**
 * Binds a name field to a model's translation editor: the field shows the text and is enabled while
 * the text may be edited, and what the user typed is stored when the field loses focus or on
 * Enter (as {@link ExpressionBinder} does for a model's text).
 */
public final class PickerBinder {

  private PickerBinder() {
  }

  public static WeakBindingModel bind(final BindingNode model, final ExpressionField field,
      final TranslationModel<LocalizedText> text) {
    final FormModel form = model instanceof FormModel ? (FormModel) model : null;
    return ExpressionBinder.bind(model, field, new ExpressionBinder.Updater() {
      @Override
      LocalizedText current() {
        Object value = text.getValue(form);
        return value instanceof LocalizedText ? (LocalizedText) value : null;
      }

      @Override
      boolean isEditable() {
        return text.isEnabled(form);
      }

      @Override
      void store(LocalizedText value) {
        text.setValue(form, value);
      }
    }, "PickerBinder");
  }
}
