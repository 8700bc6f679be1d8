package com.misalia.app.uimodel.dimension;

import java.util.Locale;

/**
 * What a dimension's property model reads its dimension from: the model that holds the settings,
 * the dimension whose members are expanded, whether they may be changed now, and the languages
 * that the members' names are shown in.
 *
 * <p>An implementation gives each of the first three under one of its two names (the Contributor's
 * parameter panel gives getSettings, getDimensionKey and isSettingsActive); each name asks the
 * other.</p>
 */
public interface DimensionContext {

    /** The model that holds the edited settings, or null while none is loaded. */
    default Object getModel() {
        return getSettings();
    }

    default Object getSettings() {
        return getModel();
    }

    /** The dimension whose member settings are edited. */
    default Object getDimension() {
        return getDimensionKey();
    }

    default Object getDimensionKey() {
        return getDimension();
    }

    /** Whether the settings may be changed now. */
    default boolean isEditable() {
        return isSettingsActive();
    }

    default boolean isSettingsActive() {
        return isEditable();
    }

    /** The languages that the members' names are shown in. */
    Locale[] getLocales();
}
