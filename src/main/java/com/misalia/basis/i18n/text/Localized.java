package com.misalia.basis.i18n.text;

import com.misalia.basis.model.item.Item;

/**
 * A value with its label and its name in the user's language, as the route editor's tables and
 * lists show it (a participant, a party, a route): an {@link Item} of the route editor.
 *
 * @param <T> the type of the value
 */
public interface Localized<T> extends Item<T> {
}
