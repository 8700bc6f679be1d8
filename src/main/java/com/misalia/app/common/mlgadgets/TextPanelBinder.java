package com.misalia.app.common.mlgadgets;

import java.util.Locale;

import com.misalia.app.common.binding.FieldValueBinding;
import com.misalia.app.common.binding.FormPanel;
import com.misalia.app.common.format.FormatEditorModel;
import com.misalia.app.common.ui.Binding;
import com.misalia.basis.localization.value.FieldValue;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * Binds a text panel (its text in each locale) to a model's format: the panel shows the format's
 * texts and locales, is editable while the format is, and writes the edited texts back to it.
 */
public final class TextPanelBinder {

    private TextPanelBinder() {
    }

    public static <T extends FieldValue> void bind(final Binding model, final FormPanel<T> panel,
            final FormatEditorModel<T> format) {
        MlGadgetsHelper.attachNameModel(model, panel, new FieldValueBinding<T>() {
            @Override
            public T readValue(final BindingNode node) {
                return format.getFormat(model);
            }

            @Override
            public void writeValue(final BindingNode node, final T val) {
                format.setFormat(model, val);
            }

            @Override
            public Locale[] readLocales(final BindingNode node) {
                return format.getLocales(model);
            }

            @Override
            public boolean readFlag(final BindingNode node) {
                return format.isFormatEditable(model);
            }
        });
    }
}
