/*
 * Represents an inclusive span of integer period indexes that is empty whenever start is greater
 * than end. Ranges are immutable and compared by both bounds. They can be expanded into an index
 * array, a list of one-period ranges or bits in a BitSet. Intersection can yield an empty range,
 * for which length is 0, the array and list are empty and contains is false.
 */
package com.misalia.app.common.period;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PeriodRange implements Serializable {
    
    /**
     * The canonical empty range; its length is 0 and size3 returns 0.
     */
    public static final PeriodRange EMPTY = new PeriodRange(0, -1);
    public static final Comparator ORDER = new ValueComparator();
    
    
    private final int start;
    private final int end;
    
    
    /**
     * Bounds are not checked; any start greater than end denotes an empty range.
     */
    public PeriodRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
    
    
    public int getStart() {
        return start;
    }
    
    public int getEnd() {
        return end;
    }
    
    public boolean isEmpty() {
        return start > end;
    }

    /** The index just past the range's end, as a table's size3 is just past its last index. */
    public int size3() {
        return end + 1;
    }
    
    
    // --- length --------------------------------------------------------------------------------------------
    // --- singletons ----------------------------------------------------------------------------------------
    // --- int array -----------------------------------------------------------------------------------------
    
    public int getLength() {
        // Inclusive count: (3, 7) has length 5, and empty ranges give 0 rather than a negative
        // number.
        return isEmpty() ? 0 : (end - start + 1);
    }
    
    
    /**
     * (2, 4) becomes [(2, 2), (3, 3), (4, 4)] in an unmodifiable list; an empty range gives an
     * empty list.
     */
    public List<PeriodRange> toSingletons() {
        
        int[] periods = toIntArray();
        List<PeriodRange> list = new ArrayList<>(periods.length);
        
        for (int i = 0; i < periods.length; i++) {
            int value = periods[i];
            list.add(new PeriodRange(value, value));
        }
        
        return Collections.unmodifiableList(list);
        
    }
    
    
    public int[] toIntArray() {
        
        if (isEmpty()) {
            return new int[0];
        }
        
        int[] array = new int[getLength()];
        
        int value = start;
        for (int i = 0; i < array.length; i++) {
            array[i] = value++;
        }
        
        return array;
        
    }
    
    
    // --- contains ------------------------------------------------------------------------------------------
    
    public boolean contains(int period) {
        return (start <= period && end >= period);
    }
    
    public boolean containsRange(PeriodRange range) {
        return (start <= range.start && end >= range.end);
    }
    
    
    /**
     * Keeps the later start and the earlier end: (2, 8) and (5, 12) give (5, 8), while the
     * disjoint (1, 3) and (5, 9) give (5, 3), which isEmpty.
     */
    public PeriodRange intersect(PeriodRange other) {
        
        int start = Math.max(getStart(), other.getStart());
        int end = Math.min(getEnd(), other.getEnd());
        
        return new PeriodRange(start, end);
    }
    
    
    public void fillBits(BitSet bitSet) {
        // BitSet.set takes an exclusive upper bound, hence end + 1; for EMPTY nothing is set,
        // while a negative start or a start above end + 1 makes BitSet throw
        // IndexOutOfBoundsException.
        bitSet.set(start, end + 1);
    }
    
    
    @Override
    public boolean equals(Object o) {
        
        if (this == o) {
            return true;
        }
        
        if (! (o instanceof PeriodRange)) {
            return false;
        }
        
        PeriodRange other = (PeriodRange)o;
        
        if (start != other.start) {
            return false;
        }
        if (end != other.end) {
            return false;
        }
        
        return true;
        
    }
    
    @Override
    public int hashCode() {
        return (29 * start) + end;
    }
    
    
    @Override
    public String toString() {
        return "PeriodRange(" + start + ", " + end + ")";
    }
    
}
