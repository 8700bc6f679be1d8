package com.misalia.basis.text.format;

import java.util.Locale;

/**
 * What a view of the label and format settings of a loaded item binds: the settings, whether each
 * may be changed now, and the locales to choose from.
 */
public interface LabelFormatModel {

    LabelSetting label();

    void setLabel(LabelSetting setting);

    boolean isLabelEditable();

    FormatSetting getFormat();

    void setFormat(FormatSetting setting);

    boolean isFormatEditable();

    /** Whether the format is the default one. */
    boolean isDefaultFormat();

    Locale[] getLocales();
}
