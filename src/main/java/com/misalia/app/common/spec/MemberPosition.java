package com.misalia.app.common.spec;

import com.misalia.app.common.document.ParameterSection;

/**
 * Where a dimension is placed in a simple document spec, as the document-spec editor's member
 * table chooses it ({@code document.ParameterSection} is one).
 */
public interface MemberPosition {

    /** Every position, in order. */
    static MemberPosition[] values() {
        return ParameterSection.values();
    }
}
