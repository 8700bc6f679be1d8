package com.misalia.app.common.ui;

/**
 * A command that a model hands to a button which applies it with a flag, under the name the
 * licence dialog's model gives the reinitialize command.
 */
public interface Label extends FormCommand {
}
