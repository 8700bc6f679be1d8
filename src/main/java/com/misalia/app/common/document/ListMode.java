package com.misalia.app.common.document;

/**
 * The ways a parameter's member list is given, as the list-method choice names them.
 */
public interface ListMode {

    /** A predefined member list of the dimension. */
    ValueUnit DEFINED_LIST = MemberListSpecType.REF;

    /** A member list expression. */
    ValueUnit LIST_EXPRESSION = MemberListSpecType.EXPR;
}
