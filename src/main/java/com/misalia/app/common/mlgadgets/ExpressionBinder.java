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
    return bind(model, field, new Updater() {
      @Override
      LocalizedText current() {
        return text.getPreference(model);
      }

      @Override
      boolean isEditable() {
        return text.isPreferenceEnabled(model);
      }

      @Override
      void store(LocalizedText value) {
        text.setPreference(model, value);
      }
    }, "ExpressionBinder");
  }

  /**
   * Binds the field over the updater; the field's client properties name it under the prefix.
   */
  static WeakBindingModel bind(final BindingNode model, final ExpressionField field,
      final Updater updater, final String prefix) {
    field.addActionListener(e -> updater.commit(field));
    field.addFocusListener(new FocusAdapter() {
      @Override
      public void focusLost(FocusEvent e) {
        updater.commit(field);
      }
    });
    WeakBindingModel node = new WeakBindingModel(model, field, updater);
    field.putClientProperty(prefix + ".Updater", updater);
    field.putClientProperty(prefix + ".Model", node);
    model.addChild(node);
    updater.updateView(model, field);
    return node;
  }

  /** Reads, checks and stores the bound text; the field follows it. */
  abstract static class Updater implements BindingUpdater {

    private boolean updating;

    abstract LocalizedText current();

    abstract boolean isEditable();

    abstract void store(LocalizedText value);

    @Override
    public void updateView(BindingNode node, Object component) {
      ExpressionField field = (ExpressionField) component;
      updating = true;
      try {
        field.setExpression(current());
        field.setEnabled(isEditable());
      } finally {
        updating = false;
      }
    }

    @Override
    public boolean matches(BindingNode node, Object component) {
      ExpressionField field = (ExpressionField) component;
      return field.isEnabled() == isEditable()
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
        store(value);
      }
    }
  }
}
