package com.misalia.app.swing.common;

import com.misalia.framework.ui.command.Command;

/**
 * The command that a {@link TypedFactory} makes for a frame and a translator.
 */
public interface ManageTranslationTablesCommand extends Command {
}
