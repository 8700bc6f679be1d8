/*
 * Callback that KeyBindingRegistry notifies each time it binds a command.
 */
package com.misalia.f.keybinding;

import com.misalia.f.action.CommandItem;

public interface CommandListener {

    void register(CommandItem command);
}
