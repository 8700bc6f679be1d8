package com.misalia.app.common.ui;

/**
 * A command that a model hands to a button which applies it with a flag (the licence dialog's
 * reinitialize command).
 */
public interface Label extends FormCommand {
}
