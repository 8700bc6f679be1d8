package com.misalia.base.model.descriptor;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.text.item.ItemKey;

import java.util.Collection;

/**
 * The key of a {@link Descriptor}: its label (an {@link ItemKey}, as {@link Label} is). {@link
 * #COMPARATOR} orders descriptors by their labels.
 */
public interface DescriptorKey extends ItemKey {

    /** The key of a descriptor, or null for null. */
    static Label of(Object descriptor) {
        return ItemKey.of(descriptor);
    }

    /** The first of the descriptors that has the key, or null. */
    static <T extends Labeled> T find(Collection<T> descriptors, Object key) {
        return ItemKey.find(descriptors, key);
    }
}
