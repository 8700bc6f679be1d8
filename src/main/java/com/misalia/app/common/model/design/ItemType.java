package com.misalia.app.common.model.design;

/**
 * Where the member list of a dimension starts (its peg member): every member, the roots, the
 * point of view's member, or a member that the user selects.
 */
public enum ItemType {
    ALL,
    ROOTS,
    POV,
    MEMBER;
}
