package com.misalia.app.uimodel.dimension;

import java.util.Locale;

/**
 * What a dimension's property model reads its dimension from: the model that holds the settings,
 * the dimension whose members are expanded, whether they may be changed now, and the languages
 * that the members' names are shown in.
 */
public interface DimensionContext {

    /** The model that holds the edited settings, or null while none is loaded. */
    Object getModel();

    /** The dimension whose member settings are edited. */
    Object getDimension();

    /** Whether the settings may be changed now. */
    boolean isEditable();

    /** The languages that the members' names are shown in. */
    Locale[] getLocales();
}
