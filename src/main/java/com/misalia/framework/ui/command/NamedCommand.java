package com.misalia.framework.ui.command;

/**
 * A command that carries its own caption key and key strokes, so a menu item can be bound to it
 * without a caption of its own (a font size command of the menus).
 */
public interface NamedCommand extends BoundCommand, Command {
}
