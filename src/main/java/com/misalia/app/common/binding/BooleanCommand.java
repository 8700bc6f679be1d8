package com.misalia.app.common.binding;

import com.misalia.app.common.ui.FormCommand;

/**
 * A command that a button or check box of the licence screens applies with a flag: a
 * {@link FormCommand}.
 */
public interface BooleanCommand extends FormCommand {
}
