package com.misalia.framework.laf.theme;

/**
 * A look and feel theme as the appearance settings list it: its id, which the preferences keep,
 * and the name a user chooses it by.
 */
public interface Theme {

    String getId();

    String getDisplayName();
}
