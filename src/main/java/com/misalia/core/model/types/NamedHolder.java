package com.misalia.core.model.types;

import com.misalia.basis.content.items.Labelled;
import com.misalia.basis.content.items.Named;

/**
 * The label and the names of the definition that an editor's header shows (its label and name
 * fields): a {@link Labelled} {@link Named} target.
 */
public interface NamedHolder extends Labelled, Named {
}
