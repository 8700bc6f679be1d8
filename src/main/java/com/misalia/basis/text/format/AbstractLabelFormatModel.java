package com.misalia.basis.text.format;

import com.misalia.basis.common.locale.LocaleSetting;

import java.util.Locale;

/**
 * A label format model that keeps neither setting: a subclass gives the label setting; by default
 * the format is the default one, neither may be changed, and the locales to choose from are those
 * that texts are written in.
 */
public abstract class AbstractLabelFormatModel implements LabelFormatModel {

    protected AbstractLabelFormatModel() {
    }

    @Override
    public abstract LabelSetting label();

    @Override
    public void setLabel(LabelSetting setting) {
    }

    @Override
    public boolean isLabelEditable() {
        return false;
    }

    @Override
    public FormatSetting getFormat() {
        return FormatSetting.DEFAULT;
    }

    @Override
    public void setFormat(FormatSetting setting) {
    }

    @Override
    public boolean isFormatEditable() {
        return false;
    }

    @Override
    public boolean isDefaultFormat() {
        return getFormat().isDefault();
    }

    @Override
    public Locale[] getLocales() {
        return LocaleSetting.getSupportedLocales();
    }
}
