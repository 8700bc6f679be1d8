package com.misalia.app.common.uimodel;

import com.misalia.app.common.ui.FormCommand;

/**
 * A command that a model hands to a button which applies it with a flag: the licence dialog
 * model's reinitialize command.
 */
public interface TableSource extends FormCommand {
}
