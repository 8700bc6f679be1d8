/*
 * Lays a list of years and a list of periods out as one flat sequence in which a year/period pair
 * sits at yearIndex * periodCount + periodIndex. Labels are resolved to positions through
 * Label.indexOfLabel, and an unknown year or period throws. Pairs can be stepped by an offset, and
 * whole years or runs of periods become PeriodRanges over the flat indexes.
 */
package com.misalia.app.common.period;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.collection.MapUtil;
import com.misalia.basis.util.codec.Pair;

import java.util.List;

public class YearPeriodGrid {
    
    private final List<?extends Labeled> years;
    private final List<?extends Labeled> periods;
    
    
    public YearPeriodGrid(List<?extends Labeled> years, List<?extends Labeled> periods) {
        this.years = years;
        this.periods = periods;
    }
    
    
    // Out-of-range positions are clamped to the first or last year/period pair.
    public Pair<Object, Object> getPairAt(Labeled year, Labeled period, int offset) {
        
        if (years.isEmpty()) {
            throw new RuntimeException("No Years. ");
        }
        if (periods.isEmpty()) {
            throw new RuntimeException("No Periods. ");
        }
        
        // With 3 years and 4 periods, year index 1 and period index 2 give 6; an offset of 3 gives
        // 9, which splits into year 2, period 1.
        int index = indexOf(year, period) + offset;
        
        if (index < 0) {
            return new Pair<>(years.get(0), periods.get(0));
        }
        
        // Here there are 12 slots, so any index of 12 or more returns the last year and the last
        // period.
        if (index >= (years.size() * periods.size())) {
            return new Pair<>(MapUtil.last(years), MapUtil.last(periods));
        }
        
        int yearIdx = index / periods.size();
        int periodIdx = index - (yearIdx * periods.size());
        
        return new Pair<>(years.get(yearIdx), periods.get(periodIdx));
        
    }
    
    
    public int indexOf(Labeled year, Labeled period) {
        return (yearIndex(year) * periods.size()) + periodIndex(period);
    }
    
    private int yearIndex(Labeled year) {
        int index = Label.indexOfLabel(years, year.label());
        if (index == -1) {
            throw new RuntimeException("Year " + year + " is invalid.");
        }
        return index;
    }
    
    private int periodIndex(Labeled period) {
        int index = Label.indexOfLabel(periods, period.label());
        if (index == -1) {
            throw new RuntimeException("Period " + period + " is invalid.");
        }
        return index;
    }
    
    
    public PeriodRange yearRange(Labeled year) {
        // With 4 periods, the year at index 1 covers (4, 7).
        int start = yearIndex(year) * periods.size();
        int end = start + periods.size() - 1;
        return new PeriodRange(start, end);
    }
    
    public PeriodRange rangeFrom(Labeled year, Labeled period, int length) {
        int start = indexOf(year, period);
        // The range is not bounded by the grid; length 0 makes end equal start - 1, an empty
        // range.
        int end = start + length - 1;
        return new PeriodRange(start, end);
    }
    
    
    public int periodOfIndex(int index) {
        // Negative indexes give a negative result under Java's %, so -1 gives -1; with no periods
        // this divides by zero.
        return index % periods.size();
    }
    
}
