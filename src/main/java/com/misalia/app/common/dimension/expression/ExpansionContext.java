/*
 * Gives expansion and validation the dimension in use: its text source and options, member
 * classification, lookup of other text sources by label, and a restriction test that, by default,
 * restricts no label.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.textexp.CubeView;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;

/**
 * Supplies the dimension context for expanding and validating member list
 * expressions.
 */
public interface ExpansionContext {

    CubeView getTextSource();
    
    DimensionOptions getDimensionSet();

    MemberType classifyMember(Item member);

    CubeView findTextSource(String label);

    default boolean isRestricted(Label label) {
        return false;
    }
}
