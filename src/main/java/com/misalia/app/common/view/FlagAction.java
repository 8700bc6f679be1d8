package com.misalia.app.common.view;

/**
 * A command that a button applies with a flag (a save that deploys or not): a
 * {@link com.misalia.app.common.binding.BooleanCommand} under the view models' name.
 */
public interface FlagAction extends com.misalia.app.common.binding.BooleanCommand {
}
