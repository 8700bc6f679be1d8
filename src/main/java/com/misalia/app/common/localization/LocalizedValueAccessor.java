package com.misalia.app.common.localization;

import com.misalia.basis.types.base.LocalizedObject;
import com.misalia.framework.binding.value.ValueModel;

import java.util.Locale;

/**
 * What a localized value's editor reads and writes: the value in its languages, the languages
 * offered, and whether a value may be picked now.
 *
 * @param <T> the type of the value written back
 */
public abstract class LocalizedValueAccessor<T> {

    /** The value shown; null when there is none. */
    public abstract LocalizedObject getValue(ValueModel model);

    /** Stores the edited value. */
    public abstract void setValue(ValueModel model, T value);

    /** The languages the value is edited in. */
    public abstract Locale[] getLocales(ValueModel model);

    /** Whether a value may be picked now. */
    public abstract boolean isColorSelectable(ValueModel model);
}
