package com.misalia.app.api.ledger.translation;

import com.misalia.app.common.fieldspec.TranslationRuleBuilder;
import com.misalia.app.common.fieldspec.TranslationTableBuilder;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.entry.Named;

import java.io.Serializable;
import java.util.List;

/**
 * The data of a translation table, or of one participant's custom table, as it is handed out and
 * sent back for an update; the master log compares two of them rule by rule.
 */
public interface TranslationTableData extends Labeled, Named, Serializable,
        com.misalia.app.model.design.translation.TranslationTable, com.misalia.app.domain.model.tables.Table,
        com.misalia.app.model.entity.label.LabelTable {

    TranslationTableId getId();

    ApplicationId getApplicationId();

    boolean isCustomizable();

    /** Whether participants may keep a custom copy of the table (the table editor's check box). */
    void setCustomizable(boolean customizable);

    boolean isCaseSensitive();

    List<TranslationRuleBuilder> getRules();

    /** The rules, as the table editor reads them. */
    @Override
    default List<TranslationRuleBuilder> getLabelPatterns() {
        return getRules();
    }

    /** The rules as a set that a client edits (adds, removes and reorders) before it sends the table back. */
    TranslationTableBuilder getRuleSet();

    // What the translation table editors read of a table: its definition is its id,
    // its rows its rules, it is active while participants may customize it, and it is read-only
    // where it may not be edited.

    @Override
    default com.misalia.app.domain.model.tables.TableDefinition getDefinition() {
        return getId();
    }

    @Override
    default List<?> getRows() {
        return getRules();
    }

    @Override
    default boolean isActive() {
        return isCustomizable();
    }

    @Override
    default void setActive(boolean active) {
        setCustomizable(active);
    }

    @Override
    default boolean isActiveEditable() {
        return true;
    }

    @Override
    default boolean isChecked() {
        return isCaseSensitive();
    }

    /** A table's case sensitivity is set where it is defined, not here. */
    @Override
    default void setChecked(boolean checked) {
        throw new UnsupportedOperationException("TranslationTableData.setChecked");
    }

    @Override
    default boolean isCheckedEditable() {
        return false;
    }

    /** A table's language is set where it is defined, not here. */
    @Override
    default void setLanguage(com.misalia.basis.text.label.Language language) {
        throw new UnsupportedOperationException("TranslationTableData.setLanguage");
    }

    @Override
    default boolean isLanguageEditable() {
        return false;
    }

    @Override
    default boolean isReadOnly() {
        return false;
    }
}
