package com.misalia.basis.model.data;

import com.misalia.basis.model.item.Item;

/**
 * An entry that the access screens offer with its label and name: a user account in charge of a
 * participant (Account&lt;AccountEntry&gt;) or an access permission type (Account&lt;LabelAccess&gt;).
 * LabeledValue is the one implementation that the server sends; Account.COMPARATOR is Item's
 * (by label).
 *
 * @param <T> the type of the value
 */
public interface Account<T> extends Item<T> {
}
