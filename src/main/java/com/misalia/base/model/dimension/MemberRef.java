package com.misalia.base.model.dimension;

import com.misalia.basis.kit.data.ValueRef;

/**
 * A reference to a member (a process, a fiscal year, a contributor) as the contributor's tables
 * and titles show it: its key and its value.
 */
public interface MemberRef<T> extends ValueRef<T> {
}
