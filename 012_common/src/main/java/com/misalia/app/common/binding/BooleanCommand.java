package com.misalia.app.common.binding;

import com.misalia.app.common.ui.FormCommand;

/**
 * A command that a button or check box applies with a flag: a {@link FormCommand} under the name
 * that the licence screens give it.
 */
public interface BooleanCommand extends FormCommand {
}
