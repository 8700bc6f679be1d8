package com.misalia.app.common.binding;

/**
 * A command that a menu shows as a check item: selected while its choice is the current one.
 */
public interface SelectableCommand {

    boolean isSelected();
}
