package com.misalia.core.command;

/**
 * The commands that a settings dialog saves its settings through.
 */
public interface CommandSet {
}
