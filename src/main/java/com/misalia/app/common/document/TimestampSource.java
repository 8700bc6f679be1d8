package com.misalia.app.common.document;

/**
 * How a tracker runs over the values of a cell range: the value it starts from and how a further
 * value joins the running one (added for a sum, the larger kept for a maximum, ...). Values are
 * unscaled, in units of 10^-{@link com.misalia.basis.number.Decimal#PRECISION}.
 */
interface TimestampSource {

    long getTimestamp();

    long combine(long running, long value);
}
