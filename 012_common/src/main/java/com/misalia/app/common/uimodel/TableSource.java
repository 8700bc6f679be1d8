package com.misalia.app.common.uimodel;

import com.misalia.app.common.ui.FormCommand;

/**
 * A command that a model hands to a button which applies it with a flag, under the name that
 * 007's licence dialog's model gives its reinitialize command.
 */
public interface TableSource extends FormCommand {
}
