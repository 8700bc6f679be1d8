package com.misalia.app.common.domain;

import com.misalia.app.common.document.MemberListSpecType;
import com.misalia.app.common.settings.ParameterMode;

/**
 * How a list spec's members are given, as the list spec panel's method tabs tell them apart: the
 * parameter modes ({@link ParameterMode}, {@code document.MemberListSpecType}).
 */
public final class ListSpecMethod {

    /** From a predefined member list of the dimension. */
    public static final ParameterMode DEFINED_LIST = MemberListSpecType.REF;

    /** By a member list expression. */
    public static final ParameterMode EXPRESSION = MemberListSpecType.EXPR;

    private ListSpecMethod() {
    }
}
