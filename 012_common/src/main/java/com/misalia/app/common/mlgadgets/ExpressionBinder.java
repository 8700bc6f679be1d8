package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.binding.TextBinding;
import com.misalia.app.common.list.WeakBindingModel;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.widgets.ExpressionField;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingUpdater;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Binds an expression field to a model's text: the field shows the text and is enabled while the
 * text may be edited, and what the user typed is stored when the field loses focus or on Enter.
 */
public final class ExpressionBinder {

  private ExpressionBinder() {
  }

  public static WeakBindingModel bind(final Binding model, final ExpressionField field,
      final TextBinding<LocalizedText> text) {
    final Updater updater = new Updater(model, text);
    field.addActionListener(e -> updater.commit(field));
    field.addFocusListener(new FocusAdapter() {
      @Override
      public void focusLost(FocusEvent e) {
        updater.commit(field);
      }
    });
    WeakBindingModel node = new WeakBindingModel(model, field, updater);
    field.putClientProperty("ExpressionBinder.Updater", updater);
    field.putClientProperty("ExpressionBinder.Model", node);
    model.addChild(node);
    updater.updateView(model, field);
    return node;
  }

  private static final class Updater implements BindingUpdater {

    private final Binding model;

    private final TextBinding<LocalizedText> text;

    private boolean updating;

    Updater(Binding model, TextBinding<LocalizedText> text) {
      this.model = model;
      this.text = text;
    }

    @Override
    public void updateView(BindingNode node, Object component) {
      ExpressionField field = (ExpressionField) component;
      updating = true;
      try {
        field.setExpression(text.getPreference(model));
        field.setEnabled(text.isPreferenceEnabled(model));
      } finally {
        updating = false;
      }
    }

    @Override
    public boolean matches(BindingNode node, Object component) {
      ExpressionField field = (ExpressionField) component;
      return field.isEnabled() == text.isPreferenceEnabled(model)
          && field.getText().equals(ExpressionField.format(text.getPreference(model)));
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
      if (!ObjectUtil.equal(ExpressionField.format(value),
          ExpressionField.format(text.getPreference(model)))) {
        text.setPreference(model, value);
      }
    }
  }
}
