/*
 * Key pairing two column rows; equality and hashing depend on both rows and on their order.
 */
package com.misalia.app.common.document;

final class ElementPair {
    final ColumnRow first;
    final ColumnRow second;

    ElementPair(ColumnRow a, ColumnRow b) {
        this.first = a;
        this.second = b;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElementPair)) {
            return false;
        }
        ElementPair o = (ElementPair) obj;
        if (!this.first.equals(o.first)) {
            return false;
        }
        if (!this.second.equals(o.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Order matters: with a first hash of 2 and a second hash of 3 the result is 61, while the
        // swapped pair gives 89.
        return 29 * this.first.hashCode() + this.second.hashCode();
    }
}
