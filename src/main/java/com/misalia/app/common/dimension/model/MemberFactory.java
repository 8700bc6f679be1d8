package com.misalia.app.common.dimension.model;

/**
 * A member list of a dimension as its dialogs build it: a {@link MemberRule} of the dimension, or
 * the settings of its member list expression.
 */
public interface MemberFactory extends MemberListFactory {
}
