package com.misalia.core.ui.editing;

import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.content.items.Named;

/**
 * The label and the names of the object that an editor edits, as the editor's header form shows
 * them (its label and name fields): a {@link Labelled} {@link Named} target.
 */
public interface EditorSettings extends Labelled, Named {
}
