package com.misalia.app.core.design.model;

import com.misalia.app.common.script.Script;
import com.misalia.basis.entity.core.EntityId;
import com.misalia.basis.model.core.NamedEntity;

/**
 * A stored script of an application as the server lists it and the clients show it: its id, label,
 * name and text.
 */
public interface ScriptItem extends NamedEntity {

    EntityId getIdentifier();

    Script getDetails();

    // The script page of the Manager's model edits the item's text and name and shows its errors.

    /** The script's text; none unless the item keeps it. */
    default Object getContent() {
        return null;
    }

    /** Replaces the script's text. */
    default void setContent(Object content) {
        throw new UnsupportedOperationException(getClass().getName() + " keeps no script text");
    }

    /** Names the script in each language. */
    default void setDialogFactory(com.misalia.basis.ui.property.DialogFactory name) {
        throw new UnsupportedOperationException(getClass().getName() + " keeps no name");
    }

    /** The messages of the script's last check; none unless the item keeps them. */
    default java.util.List<com.misalia.basis.kernel.domain.LocalizedText> getTexts() {
        return java.util.Collections.emptyList();
    }

    /** The messages of the script's last check, as the validate action shows them. */
    default java.util.List<com.misalia.basis.kernel.domain.LocalizedText> getMessages() {
        return getTexts();
    }

    /** Whether the script's last check found errors. */
    default boolean hasErrors() {
        return false;
    }
}
