package com.misalia.app.common.i18n;

import com.misalia.basis.data.content.TextValue;
import com.misalia.framework.ui.form.FormModel;

import java.util.Locale;

/**
 * What a translation editor of a form reads and writes: the text in its languages, the languages
 * offered, and whether it may be edited now.
 *
 * @param <T> the type of the text written back
 */
public abstract class TranslationModel<T> implements com.misalia.app.common.edit.ValueEditor<T> {

    /** The text shown; null when there is none. */
    public abstract TextValue getValue(FormModel form);

    /** Stores the edited text. */
    public abstract void setValue(FormModel form, T value);

    /** The languages the text is edited in. */
    public abstract Locale[] getLocales(FormModel form);

    /** Whether the text may be edited now. */
    public abstract boolean isEnabled(FormModel form);
}
