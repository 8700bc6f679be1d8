/*
 * Holds one ledger log record in eight public final fields set once by the constructor, and gives
 * it value equality over all of them. toString renders the fields into a bracketed line and
 * resolves the label through LocalizedText.DEFAULT. equals and hashCode cover the same eight
 * fields, except that equals compares category with sameAs rather than equals.
 */
package com.misalia.app.ledger.model;

import com.misalia.app.common.organization.Owner;
import com.misalia.basis.kernel.domain.Category;
import com.misalia.basis.kernel.domain.EntrySource;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.security.SecurityKey;

import java.io.Serializable;

/**
 * Immutable data class representing an entry in the ledger.
 *
 */
public final class LogEntry implements Serializable {

    public final long timestamp;
    public final SecurityKey source;
    public final Category level;
    public final EntrySource category;
    public final String tag;
    public final LocalizedText label;
    public final String detail;
    public final Owner owner;

    /**
     * Creates a new tuple.
     *
     * @param timestamp the timestamp value
     * @param source    the source key
     * @param level     the level value
     * @param category  the entry source
     * @param tag       the tag value
     * @param label     the label text
     * @param detail    the detail value
     * @param owner     the owner value
     */
    public LogEntry(long timestamp, SecurityKey source, Category level, EntrySource category, String tag, LocalizedText label, String detail, Owner owner) {

        this.timestamp = timestamp;

        this.source = source;

        this.level = level;

        this.tag = tag;

        this.label = label;

        this.detail = detail;

        this.category = category;

        this.owner = owner;
    }

    @Override
    public String toString() {

        // Fields print in the order timestamp, source, level, tag, label, detail, category, owner,
        // not declaration order; label must be non-null here, or the getText call throws
        // NullPointerException.
        return "LogTuple[" + Long.toString(timestamp) + "," + source + "," + level + "," + tag + "," + label.getText(LocalizedText.DEFAULT) + "," + detail + "," + category + "," + owner + "]";
    }

    @Override
    public boolean equals(final Object o) {

        // A reference to the same object short-circuits to true before any field is compared.
        if (this == o) {

            return true;
        }

        // instanceof also rejects null; because the class is final, no subclass can make the
        // comparison asymmetric.
        if (!(o instanceof LogEntry)) {

            return false;
        }

        final LogEntry t = (LogEntry) o;

        // The primitive timestamp is compared first, so records with different times fail before
        // any object comparison.
        if (timestamp != t.timestamp) {

            return false;
        }

        // Each nullable field uses this pattern: equal when both sides are null, otherwise
        // delegate to the field's own comparison, which also rejects a null on the other side.
        if (owner != null ? !owner.equals(t.owner) : t.owner != null) {

            return false;
        }

        // category is the only field compared through EntrySource.sameAs instead of equals.
        if (category != null ? !category.sameAs(t.category) : t.category != null) {

            return false;
        }

        if (level != null ? !level.equals(t.level) : t.level != null) {

            return false;
        }

        if (detail != null ? !detail.equals(t.detail) : t.detail != null) {

            return false;
        }

        if (tag != null ? !tag.equals(t.tag) : t.tag != null) {

            return false;
        }

        if (label != null ? !label.equals(t.label) : t.label != null) {

            return false;
        }

        if (source != null ? !source.equals(t.source) : t.source != null) {

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        // Folds the fields in declaration order with multiplier 29, starting from the long
        // timestamp with its upper and lower 32 bits XORed; null fields add 0. Example: timestamp
        // 1 with all other fields null gives 29^7 = 17249876309, which wraps in int arithmetic to
        // 70007125.
        return 29 * (29 * (29 * (29 * (29 * (29 * (29 * ((int) (timestamp ^ (timestamp >>> 32))) + (source != null ? source.hashCode() : 0)) + (level != null ? level.hashCode() : 0)) + (category != null ? category.hashCode() : 0)) + (tag != null ? tag.hashCode() : 0)) + (label != null ? label.hashCode() : 0)) + (detail != null ? detail.hashCode() : 0)) + (owner != null ? owner.hashCode() : 0);
    }
}
