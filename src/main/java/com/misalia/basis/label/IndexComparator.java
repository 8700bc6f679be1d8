/*
 * Orders labeled values by their index field alone, ignoring value, label and text.
 */
package com.misalia.basis.label;

import com.misalia.basis.util.codec.ByteUtils;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders labeled values by their index.
 */
final class IndexComparator
    implements Comparator<LabeledValue>, Serializable
{
    /**
     * Two values with equal indexes compare as 0, even when they differ otherwise.
     */
    @Override
    public int compare(LabeledValue left, LabeledValue right) {
        return ByteUtils.compare(left.index, right.index);
    }
}
