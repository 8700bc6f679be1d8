package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.i18n.TranslationModel;
import com.misalia.app.common.list.WeakBindingModel;
import com.misalia.app.common.widgets.ExpressionField;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingUpdater;
import com.misalia.framework.ui.form.FormModel;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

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
    final Updater updater = new Updater(model, text);
    field.addActionListener(e -> updater.commit(field));
    field.addFocusListener(new FocusAdapter() {
      @Override
      public void focusLost(FocusEvent e) {
        updater.commit(field);
      }
    });
    WeakBindingModel node = new WeakBindingModel(model, field, updater);
    field.putClientProperty("PickerBinder.Updater", updater);
    field.putClientProperty("PickerBinder.Model", node);
    model.addChild(node);
    updater.updateView(model, field);
    return node;
  }

  private static final class Updater implements BindingUpdater {

    private final FormModel form;

    private final TranslationModel<LocalizedText> text;

    private boolean updating;

    Updater(BindingNode model, TranslationModel<LocalizedText> text) {
      this.form = model instanceof FormModel ? (FormModel) model : null;
      this.text = text;
    }

    private LocalizedText current() {
      Object value = text.getValue(form);
      return value instanceof LocalizedText ? (LocalizedText) value : null;
    }

    @Override
    public void updateView(BindingNode node, Object component) {
      ExpressionField field = (ExpressionField) component;
      updating = true;
      try {
        field.setExpression(current());
        field.setEnabled(text.isEnabled(form));
      } finally {
        updating = false;
      }
    }

    @Override
    public boolean matches(BindingNode node, Object component) {
      ExpressionField field = (ExpressionField) component;
      return field.isEnabled() == text.isEnabled(form)
          && field.getText().equals(ExpressionField.format(current()));
    }

    @Override
    public boolean isUpdating() {
      return updating;
    }

    void commit(ExpressionField field) {
      if (updating || !field.isEnabled()) {
        return;
      }
      LocalizedText value = field.getExpression();
      if (!ObjectUtil.equal(ExpressionField.format(value), ExpressionField.format(current()))) {
        text.setValue(form, value);
      }
    }
  }
}
