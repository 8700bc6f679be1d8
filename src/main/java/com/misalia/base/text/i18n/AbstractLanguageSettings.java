package com.misalia.base.text.i18n;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.util.Locale;

/**
 * The label and name of a spec as a label-and-name form edits them: the label is the value
 * ({@link TextSetting}), the name the locale setting ({@link LocaleSetting}).
 */
public abstract class AbstractLanguageSettings implements LanguageSettings {

    protected AbstractLanguageSettings() {
    }

    public abstract TextSetting getValue();

    public abstract void setValue(TextSetting value);

    public abstract boolean isEnabled();

    public abstract LocaleSetting getLocale();

    public abstract void setLocale(LocaleSetting value);

    public abstract boolean isVisible();

    @Override
    public abstract boolean isEditable();

    /** The languages the name is written in. */
    public abstract Locale[] getLocales();

    /** A change of the name is written at once: none is pending. */
    @Override
    public boolean hasPendingChange() {
        return false;
    }

    @Override
    public Label label() {
        TextSetting value = getValue();
        return null == value ? null : value.label();
    }

    @Override
    public void setLabel(Label label) {
        setValue(new TextSetting(label));
    }

    @Override
    public LocalizedString getName() {
        LocaleSetting locale = getLocale();
        return null == locale ? null : locale.getName();
    }

    @Override
    public void setName(LocalizedString name) {
        setLocale(new LocaleSetting(name));
    }
}
