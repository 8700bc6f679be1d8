/*
 * Orders PeriodRange objects by their end values, passing the two ends to ArrayUtil.compare; any
 * other argument type fails the cast.
 */
package com.misalia.app.common.period;

import com.misalia.basis.util.lang.ArrayUtil;

import java.util.Comparator;

class ValueComparator implements Comparator {
    public int compare(Object oRangeA, Object oRangeB) {
        PeriodRange rangeA = (PeriodRange)oRangeA;
        PeriodRange rangeB = (PeriodRange)oRangeB;

        return ArrayUtil.compare(rangeA.getEnd(), rangeB.getEnd());
    }
}
