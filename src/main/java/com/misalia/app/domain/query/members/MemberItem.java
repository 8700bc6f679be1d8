package com.misalia.app.domain.query.members;

/**
 * A member as a member query lists it.
 */
public interface MemberItem {
}
