package com.misalia.app.common.model;

import com.misalia.app.common.settings.ParameterSettings;
import com.misalia.basis.label.Label;

/**
 * A parameter's member list as the document-spec editor's parameter panel edits it
 * ({@code document.ParameterSpec} is one): the dimension it lists and how.
 */
public interface LedgerOptionsSpec extends ParameterSettings {

    /** The label of the dimension. */
    Label getLedgerKey();

    void setDimensionKey(com.misalia.basis.data.model.Identifier key);

    /** The member list expression (the parameter's filter), or null. */
    com.misalia.app.common.dimension.expression.MemberListExpression getFilter();

    void setFilter(com.misalia.app.common.dimension.expression.MemberListExpression filter);

    /** Sets the dimension. */
    default void setUnitKey(com.misalia.basis.text.item.ItemKey key) {
        setDimensionKey(key);
    }

    /** The label of the dimension (the parameter table's name). */
    default Label getKey() {
        return getLedgerKey();
    }

    default void setKey(Label key) {
        setDimensionKey(key);
    }
}
