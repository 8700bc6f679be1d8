package com.misalia.app.common.binding;

import com.misalia.basis.localization.value.FieldValue;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.binding.BindingUpdater;

import java.util.Locale;

// Abstract binding that synchronizes a FormPanel view and its model.
public abstract class FieldValueBinding<T extends FieldValue> implements BindingUpdater {

    // Prevents recursive model/view updates.
    private boolean updating;

    // Cached editability state used to detect external changes.
    private boolean cachedFlag;

    // Extracts typed value data from a binding node.
    public abstract T readValue(BindingNode node);

    // Writes typed value data back to a binding node.
    public abstract void writeValue(BindingNode node, T val);

    // Extracts supported locales from the model.
    public abstract Locale[] readLocales(BindingNode node);

    // Extracts editability flag from the model.
    public abstract boolean readFlag(BindingNode node);

    @Override
    public final void updateView(BindingNode node, Object component) {
        if (updating) {
            return;
        }

        // Set before touching the form, so a populate started while the form is being filled
        // returns at once.
        updating = true;
        try {
            final FormPanel<T> form = (FormPanel<T>) component;
            // Locales go first because setLocales rebuilds the editors that setValues then fills;
            // editability comes last so it covers the new editors.
            final Locale[] locales = readLocales(node);
            if (!form.sameLocales(locales)) {
                form.setLocales(locales);
            }
            form.setValues(readValue(node));
            form.setLocked(hasPendingChange(node));

            // Remembered so that matches can tell when the model's flag has changed since the last
            // update.
            cachedFlag = readFlag(node);
            form.setEditable2(cachedFlag);
        } finally {
            updating = false;
        }
    }

    public final void populate(Object component, BindingNode node) {
        if (updating) {
            return;
        }

        updating = true;
        try {
            final FormPanel<T> form = (FormPanel<T>) component;
            writeValue(node, form.getValues());
            // The node is committed right after every write from the form.
            node.commit();
        } finally {
            updating = false;
        }
    }

    @Override
    public final boolean matches(BindingNode node, Object component) {
        // A changed flag alone makes this false, even when values and locales agree.
        if (cachedFlag != readFlag(node)) {
            return false;
        }

        final FormPanel<T> form = (FormPanel<T>) component;
        if (!ArrayUtil.isEqual(form.getValues(), readValue(node))) {
            return false;
        }

        return form.sameLocales(readLocales(node));
    }

    @Override
    public final boolean isUpdating() {
        return updating;
    }

    // Whether the form's restricted fields are locked; false by default.
    public boolean hasPendingChange(BindingNode node) {
        return false;
    }
}
