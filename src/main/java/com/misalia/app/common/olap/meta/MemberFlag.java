package com.misalia.app.common.olap.meta;

/**
 * What a dimension's member allows, as the document-spec editor's member choices read it
 * ({@link AxisMember#getFlags()}).
 */
public enum MemberFlag {
    /** The member may be chosen as an assignment's member (it is not hidden). */
    SELECTABLE
}
