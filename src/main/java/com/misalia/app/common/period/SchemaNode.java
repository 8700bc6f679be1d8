/*
 * Implements PeriodIndexed as an identity mapping: each index starts and ends at itself, only the
 * target index counts as contained, and count returns the target value.
 */
package com.misalia.app.common.period;

public final class SchemaNode implements PeriodIndexed {
    
    private final int target;
    
    
    public SchemaNode(int target) {
        this.target = target;
    }
    
    
    @Override
    public int startOf(int index) {
        return index;
    }
    
    @Override
    public int endOf(int index) {
        return index;
    }
    
    @Override
    public boolean contains(int index) {
        return index == target;
    }
    
    @Override
    public int count() {
        return target;
    }
    
    
}
