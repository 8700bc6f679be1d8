package com.misalia.app.model.entity.label;

import com.misalia.app.domain.model.tables.Table;
import com.misalia.core.i18n.translation.TranslationSettings;

/**
 * A label table as the label pattern screen edits it: a translation table (its rows are label
 * patterns) read for a participant, with the table's state as the screen reads it.
 */
public interface LabelTable extends Table {

    /** The category the table was opened for: its definition. */
    default LabelCategory getCategory() {
        return (LabelCategory) getDefinition();
    }

    /** Whether the table stands on the server (one that was only made up on the client does not). */
    default boolean isStored() {
        return getDefinition() != null;
    }

    /** Whether the table may not be edited. */
    default boolean isLocked() {
        return isReadOnly();
    }

    /** Whether participants may keep their own copy of the table (its active flag). */
    default boolean isEnabled() {
        return isActive();
    }

    default void setEnabled(boolean enabled) {
        setActive(enabled);
    }

    /** Whether the table's translation settings (its language) may change. */
    default boolean isTranslatable() {
        return isLanguageEditable();
    }

    default void setTranslationSettings(TranslationSettings settings) {
        setLanguage(settings == null ? null : settings.getLanguage());
    }
}
