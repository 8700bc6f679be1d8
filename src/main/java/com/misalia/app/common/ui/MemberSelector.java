package com.misalia.app.common.ui;

import com.misalia.app.common.list.ItemBinding;

/**
 * The members that a cell may take, with the one chosen, as a member cell editor offers them.
 *
 * @param <T> the members.
 */
public interface MemberSelector<T> extends ItemBinding<T> {
}
