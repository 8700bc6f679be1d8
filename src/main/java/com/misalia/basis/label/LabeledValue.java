/*
 * Pairs an immutable value with a Label, a LocalizedString text and an integer index. compareTo
 * orders by the index alone, while equals and hashCode use all four fields. So two values with the
 * same index compare as 0 yet can still be unequal. Static helpers search a collection for an
 * entry wrapping a given ByteKey and unwrap a possibly null entry.
 */
package com.misalia.basis.label;

import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.Locale;

import com.misalia.basis.util.codec.ByteUtils;

/**
 * Immutable value with a label, a localized text and an index for ordering.
 * @param <T> Type of model
 */
public final class LabeledValue<T extends Serializable>
    extends com.misalia.basis.entity.core.EntityRef<T> implements DualLabeled, Serializable, Comparable, com.misalia.basis.data.value.Option<T>,
        com.misalia.basis.model.data.Account<T>, com.misalia.basis.model.types.Reference<T>,
        com.misalia.basis.data.item.EntityKey, com.misalia.basis.text.item.KeyedItem,
        com.misalia.basis.model.data.KeyedValue<T>, com.misalia.basis.text.value.DataValue<T>,
        com.misalia.basis.core.data.Ref<T>, com.misalia.basis.core.model.ValueItem<T>,
        com.misalia.basis.i18n.text.Localized<T>, com.misalia.basis.model.item.ListItem<T>, com.misalia.basis.kit.values.Entry<T>,
        com.misalia.basis.types.value.StyleSpec, com.misalia.basis.ui.property.PropertyItem<T>
{
    public final static Comparator<LabeledValue> BY_INDEX =
        new IndexComparator();
    
    public final static Comparator<LabeledValue> BY_LABEL =
        new LabelComparator();
    
    /**
     * Linear search that returns the first entry whose value ByteUtils.equal reports equal to
     * matched. It returns null for an empty collection or when nothing matches.
     */
    public final static <T extends ByteKey> LabeledValue<T>
        findByValue(Collection<LabeledValue<T>> mates, T matched)
    {
        for (LabeledValue<T> candidate : mates) {
            if (ByteUtils.equal(candidate.getValue(), matched)) {
                return candidate;
            }
        }
        
        return null;
    }
    
    public final static <T extends ByteKey>
        T unwrapValue(LabeledValue<T> objectOrNull)
    {
        // A null entry gives null instead of throwing, so the result of findByValue can be passed
        // straight in.
        return (null == objectOrNull) ? null : objectOrNull.getValue();
    }
    
    private final T value;
    private final Label label;
    private final LocalizedString text;
    
    /**
     * Package-visible and the only field compareTo reads; equals and hashCode also include it.
     */
    final int index;
    
    public LabeledValue(
        T value,
        Label label,
        LocalizedString text)
    {
        // The index defaults to 0, so all values built this way compare as equal under compareTo.
        this(value, label, text, 0);
    }
    
    /** A value labelled with the label of the given key (an identifier), sorted at 0. */
    public LabeledValue(
        T value,
        Labeled key,
        LocalizedString text)
    {
        this(value, Label.of(key), text, 0);
    }
    
    public LabeledValue(
        T value,
        Label label,
        LocalizedString text,
        int index)
    {
        this.value = value;
        this.label = label;
        this.text = text;
        this.index = index;
    }
    
    public T getValue() {
        return this.value;
    }

    @Override
    public Label label() {
        return this.label;
    }

    @Override
    public LocalizedString getSource() {
        return this.text;
    }

    /** The text, as an item names itself. */
    @Override
    public LocalizedString name() {
        return this.text;
    }

    @Override
    public int compareTo(Object rhs) {
        // Any argument of another type fails this cast with ClassCastException, and a null
        // argument fails with NullPointerException when its index is read.
        LabeledValue crhs = (LabeledValue)rhs;

        return ByteUtils.compare(this.index, crhs.index);
    }

    @Override
    public boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if (!(rhs instanceof LabeledValue)) {
            return false;
        }
        
        LabeledValue crhs = (LabeledValue)rhs;
        
        // The int index is checked first, before the object fields that need null-aware
        // comparison.
        if (this.index != crhs.index) {
            return false;
        }
        if (((this.value != null) ?
        !this.value.equals(crhs.value) : (crhs.value != null)))
        {
            return false;
        }
        // Labels are compared with sameAs rather than equals. hashCode uses label.hashCode, so
        // labels that are sameAs need equal hash codes to keep the equals/hashCode contract.
        if (((this.label != null) ?
        !this.label.sameAs(crhs.label) : (crhs.label != null)))
        {
            return false;
        }
        if ((this.text != null) ?
        !this.text.equals(crhs.text) : (crhs.text != null))
        {
            return false;
        }
        
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Folds the fields in the order value, label, text, index, each step multiplying by 29,
        // with null fields counting as 0. For example, all fields null and index 3 give 3.
        hash = 29 * hash + ((this.value != null) ? this.value.hashCode() : 0);
        hash = 29 * hash + ((this.label != null) ? this.label.hashCode() : 0);
        hash = 29 * hash + ((this.text != null) ? this.text.hashCode() : 0);
        hash = 29 * hash + this.index;
        return hash;
    }

    @Override
    public String toString() {
        // Only the English text is printed. A null text appears as "null" because the null operand
        // is concatenated.
        return "[" + this.value + ", " + this.label + ", "
            + ((this.text != null) ? this.text.getText(Locale.ENGLISH) : null)
            + ", " + this.index + "]";
    }
}
