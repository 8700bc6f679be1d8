/*
 * Holds a count of leaf periods and an inclusive window of open periods, stored as a PeriodRange,
 * and rejects inconsistent values when built. Queries about open or excluded periods delegate to
 * that range. Equality and hashing use only the window, so two constraints with different leaf
 * counts but the same window are equal.
 */
package com.misalia.app.common.period;

public final class PeriodConstraint {
    
    private final int leafPeriodCount;
    private final PeriodRange openRange;
    
    
    public PeriodConstraint(
        final int leafPeriodCount,
        final int firstOpenPeriod,
        final int lastOpenPeriod) {
        
        // -1 is allowed so an empty window can be expressed: firstOpenPeriod 0 with lastOpenPeriod
        // -1 gives the range (0, -1), which is empty.
        if (lastOpenPeriod < -1) {
            throw new IllegalArgumentException(
                "LastOpenPeriod must be positive or zero or -1. " +
                "LastOpenPeriod: " + lastOpenPeriod);
        }
        
        // Open periods must be valid leaf indexes: with 12 leaf periods the last open one can be
        // at most 11, and a leaf count of 0 forces lastOpenPeriod to -1.
        if (lastOpenPeriod >= leafPeriodCount) {
            throw new IllegalArgumentException(
                "LastOpenPeriod must be less than LeafPeriodCount. " +
                "LastOpenPeriod: " + lastOpenPeriod + ", " +
                "LeafPeriodCount: " + leafPeriodCount);
        }
        
        if (firstOpenPeriod < 0) {
            throw new IllegalArgumentException(
                "FirstOpenPeriod must be positive or zero. " +
                "FirstOpenPeriod: " + firstOpenPeriod);
        }
    
        // firstOpenPeriod may exceed lastOpenPeriod by exactly one, which gives an empty window;
        // with last 11, first 12 passes and first 13 throws.
        if (firstOpenPeriod > lastOpenPeriod + 1) {
            
            throw new IllegalArgumentException(
                "FirstOpenPeriod must be less than or equal to LastOpenPeriod + 1. " +
                "FirstOpenPeriod: " + firstOpenPeriod + ", " +
                "LastOpenPeriod: " + lastOpenPeriod);
            
        }
        
        this.leafPeriodCount = leafPeriodCount;
        this.openRange = new PeriodRange(firstOpenPeriod, lastOpenPeriod);
        
    }
    
    
    public int getLeafPeriodCount() {
        return leafPeriodCount;
    }
    
    public int getLastLeafIndex() {
        return leafPeriodCount - 1;
    }
    
    
    public int getFirstOpenPeriod() {
        return openRange.getStart();
    }
    
    public int getLastOpenPeriod() {
        return openRange.getEnd();
    }
    
    
    public boolean excludesPeriod(int period) {
        return ! openRange.contains(period);
    }
    
    
    public PeriodRange getRange() {
        return openRange;
    }
    
    
    /**
     * Decides from the range's end alone: with open window (4, 10), the range (2, 5) is not
     * excluded because 5 is open, while (8, 12) is excluded.
     */
    public boolean excludesRange(PeriodRange range) {
        return excludesPeriod(range.getEnd());
    }
    
    
    @Override
    public boolean equals(Object o) {
        
        if (this == o) {
            return true;
        }
        
        if (! (o instanceof PeriodConstraint)) {
            return false;
        }
        
        PeriodConstraint other =(PeriodConstraint)o;
        return openRange.equals(other.openRange);
        
    }
    
    
    @Override
    public int hashCode() {
        // equals compares only the open range, so the hash must not depend on anything else
        return openRange.hashCode();
    }
    
    @Override
    public String toString() {
        
        StringBuilder builder = new StringBuilder();
        builder.append("PeriodConstraint [ ");
        builder.append("LeafPeriodCount: ").append(leafPeriodCount);
        builder.append(", LastOpenPeriod: ").append(openRange.getEnd());
        builder.append(", FirstOpenPeriod: ").append(openRange.getStart());
        builder.append(" ]");
        
        return builder.toString();
        
    }
    
    
}
