package com.misalia.app.common.dimension.struct;

import com.misalia.basis.message.Message;


import java.util.List;

/**
 * A container of dimension members.
 */
public interface MemberContainer {
    DimensionMember getMember();

    List<DimensionMember> getChildren();
    void removeChild(int index);

    void insertChild(int index, DimensionMember child);

    Message getValidationError();

    /**
     * Returns null when child may be added, otherwise the error telling why not.
     */
    Message validateAddition(DimensionMember child,
            MemberContainer parent);

}
