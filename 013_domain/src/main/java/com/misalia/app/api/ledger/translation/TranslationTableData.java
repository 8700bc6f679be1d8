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
        com.misalia.app.model.design.translation.TranslationTable {

    TranslationTableId getId();

    ApplicationId getApplicationId();

    boolean isCustomizable();

    /** Whether participants may keep a custom copy of the table (the table editor's check box). */
    void setCustomizable(boolean customizable);

    boolean isCaseSensitive();

    List<TranslationRuleBuilder> getRules();

    /** The rules under the table editor's name. */
    @Override
    default List<TranslationRuleBuilder> getLabelPatterns() {
        return getRules();
    }

    /** The rules as a set that a client edits (adds, removes and reorders) before it sends the table back. */
    TranslationTableBuilder getRuleSet();
}
