package com.misalia.basis.label;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders labeled objects by their labels; a null label sorts first.
 */
final class LabelComparator
    implements Comparator, Serializable
{
    @Override
    public int compare(Object left, Object right) {
        Label l = ((Labeled)left).label();
        Label r = ((Labeled)right).label();
        if (l == null || r == null) {
            return (l == null ? 0 : 1) - (r == null ? 0 : 1);
        }
        return l.compareTo(r);
    }
}
