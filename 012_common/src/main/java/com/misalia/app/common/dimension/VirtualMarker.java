package com.misalia.app.common.dimension;

/**
 * The constraint of the virtual scenario and view dimensions: their members are the system's own,
 * as with the fiscal year, but they have no relative member lists of their own.
 */
final class VirtualMarker extends DimensionConstraint {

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
