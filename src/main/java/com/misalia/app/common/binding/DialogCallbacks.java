package com.misalia.app.common.binding;

import com.misalia.app.common.ui.FormCommand;

/**
 * What a dialog's OK action asks and does ({@link FormCommand}: canCommit, then commit(flag)).
 */
public interface DialogCallbacks extends FormCommand {
}
