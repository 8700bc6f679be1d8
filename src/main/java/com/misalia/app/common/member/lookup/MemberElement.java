package com.misalia.app.common.member.lookup;

/**
 * A member as a member picker gives it back: by its label (a
 * {@link com.misalia.app.common.dimension.model.Member} is one).
 */
public interface MemberElement {

    Object label();
}
