package com.misalia.app.uimodel.editor;

import java.util.List;
import java.util.Set;

/**
 * Access to a dimension, its default member and the validation of members.
 */
public interface DimensionSource {
    /**
     * Validate a set of members
     *
     * @param memberList  list of members
     * @param comparisons members to compare against
     * @param errorList   list where errors are placed
     * @return the validation result
     */
    boolean validate(List memberList, Set comparisons,
                     List<com.misalia.basis.model.dimension.DimensionMember<? extends com.misalia.basis.model.dimension.MemberAttribute>> errorList);

    com.misalia.basis.kernel.domain.LocalizedText getDefaultDimension();


    com.misalia.basis.model.dimension.DialogFactory getDimensionType();

    /**
     * The wildcard leaves the attribute type open, so callers can read the attribute but cannot
     * pass a typed one back.
     */
    com.misalia.basis.core.model.ValueItem<? extends com.misalia.basis.core.model.ModelObject> getDimensionMember();

    /**
     * The value is typed as Object, so callers must cast it to the type they expect.
     */
    Object getValue();
}
