package com.misalia.basis.money;

public final class MoneyAccumulator {

    /**
     * Sum of the numeric amounts; ignored once nonEmptyValue is set.
     */
    private long pendingUnits;
    private Money nonEmptyValue;

    /**
     * Adds an amount to the accumulator. Plain numeric amounts are summed; the first
     * amount carrying text (such as an error) is kept and every later amount is ignored.
     *
     * @param amount the amount to add to the accumulator
     * @return itself for method chaining
     */
    public MoneyAccumulator add(Money amount) {
        if (null == amount) {
            return this;
        }
        if (null != nonEmptyValue) {
            return this;
        }

        // isEmpty means no text, so EMPTY adds a numeric 0 here.
        if (amount.isEmpty()) {
            pendingUnits += amount.units;
        } else {
            nonEmptyValue = amount;
        }

        return this;
    }

    public Money build() {
        if (null != nonEmptyValue) {
            return nonEmptyValue;
        }

        // A zero sum returns the shared ZERO instance.
        if (pendingUnits == 0) {
            return Money.ZERO;
        }

        return new Money(pendingUnits);
    }
}
