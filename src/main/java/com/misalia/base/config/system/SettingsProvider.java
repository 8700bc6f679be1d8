package com.misalia.base.config.system;

import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.content.items.Named;

import java.util.Locale;

/**
 * The label and name of a new application as a form edits them (its label field is the
 * {@link SystemInfo}, its name field the {@link Settings}).
 */
public interface SettingsProvider extends Labelled, Named {

    SystemInfo getSystem();

    void setSystem(SystemInfo system);

    Settings getSettings();

    void setSettings(Settings settings);

    /** Whether a change is still pending, which locks the form. */
    boolean isReady();

    boolean isLoading();

    boolean isReadOnly();

    @Override
    Locale[] getLocales();
}
