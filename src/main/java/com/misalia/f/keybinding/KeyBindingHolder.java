/*
 * Gives static access to the injected KeyBindingRegistry; the value is null until static injection
 * runs.
 */
package com.misalia.f.keybinding;

import javax.inject.Inject;

public class KeyBindingHolder {

    @Inject
    static KeyBindingRegistry instance;

    @Deprecated
    public static KeyBindingRegistry getInstance() {
        return instance;
    }

}
