/*
 * Per-member queries: a member's DimensionType and SummaryType, whether it may be edited or
 * deleted, and the conversion of a label substitution map into string pairs.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.basis.label.Label;

import java.util.Map;

/**
 * Provides information of a member.
 */
public interface MemberInfoProvider {
    DimensionType getMemberInfo(DimensionMember node);

    boolean isEditable(DimensionMember node);

    SummaryType getMemberTypeInfo(DimensionMember node);

    boolean isDeletable(DimensionMember node);

    Map<String, String> exportLabels(Map<Label, Label> exportLabels);
}
