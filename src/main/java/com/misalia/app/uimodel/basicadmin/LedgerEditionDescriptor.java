/*
 * Tree node for one ledger edition, pairing its id with an optional key. It supplies display text,
 * equality, and an ordering in which keyed editions come first.
 */
package com.misalia.app.uimodel.basicadmin;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.model.ledger.core.EditionId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.messaging.Describable;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.UrlEncoder;

import java.util.Locale;

public record LedgerEditionDescriptor(EditionId id, EditionKey key) implements
        Describable, Labeled, Comparable<LedgerEditionDescriptor> {

    /**
     * Turns a descriptor into its URL-encoded key; any other value gives an empty string.
     */
    public static final Translator<Object, String> TRANSLATOR = (v) -> {
        if (v instanceof LedgerEditionDescriptor) {
            return UrlEncoder.encode(((LedgerEditionDescriptor) v).key);
        } else {
            return "";
        }
    };

    @Override
    public String toString() {
        // With key text K and id text 7 this gives "K  (7)"; without a key it gives "(7)".
        return key == null ? "(" + id + ")" : key + "  (" + id + ")";
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        final LedgerEditionDescriptor entry = (LedgerEditionDescriptor) obj;
        if (!id.equals(entry.id))
            return false;
        // Keys are compared null-safely. The record's generated hashCode covers the same id and
        // key, so equal descriptors hash alike.
        return key != null ? key.equals(entry.key) : entry.key == null;
    }

    @Override
    public int compareTo(final LedgerEditionDescriptor e) {
        // Keyed descriptors sort before unkeyed ones. Two keyed descriptors compare by key alone,
        // and two unkeyed ones compare by id.
        if (this.key != null && e.key == null) {
            return -1;
        } else if (this.key == null && e.key != null) {
            return 1;
        } else if (this.key != null) {
            return this.key.compareTo(e.key);
        } else {
            return this.id.compareTo(e.id);
        }
    }

    @Override
    public Label label() {
        if (key == null) {
            return Label.of(toString());
        } else {
            return Label.of(key.toString());
        }
    }

    @Override
    public String getText(final Locale locale) {
        return key == null ? toString() : (key.getText(locale) + "  (" + id + ")");
    }
}
