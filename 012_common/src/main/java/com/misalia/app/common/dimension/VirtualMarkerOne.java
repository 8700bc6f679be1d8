package com.misalia.app.common.dimension;

/**
 * The constraint of the virtual scenario dimension: its members are the system's own, as with the
 * fiscal year, but it has no relative member lists of its own.
 */
final class VirtualMarkerOne extends DimensionConstraint {

    @Override
    public DimensionType mode() {
        return DimensionType.VIRTUAL;
    }

    @Override
    public boolean selectable() {
        return false;
    }

    @Override
    public boolean checkRecursive() {
        return true;
    }

    @Override
    ConstraintLevel levelOf() {
        return alwaysLevel;
    }

    @Override
    boolean isDisabled() {
        return true;
    }
}
