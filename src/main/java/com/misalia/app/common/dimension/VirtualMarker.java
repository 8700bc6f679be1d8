package com.misalia.app.common.dimension;

import com.misalia.basis.label.LocalizedString;

import java.util.Locale;

/**
 * The constraint of the virtual scenario and view dimensions: their members are the system's own,
 * as with the fiscal year, but they have no relative member lists of their own. Both types build
 * from the one template VirtualMarker.xml, which describes the scenario dimension; the view
 * dimension takes its own type, label and name from this constraint.
 */
final class VirtualMarker extends DimensionConstraint {

    private final DimensionType2 type;

    VirtualMarker(DimensionType2 type) {
        this.type = type;
    }

    @Override
    void afterApply(Dimension2 dimension) {
        if (dimension.getType() == type) {
            return;
        }
        // Dimension2.setType refuses a second type, so the template's type is replaced in its
        // structure.
        dimension.getStruct().setDimensionType(type);
        dimension.setLabel(type == DimensionType2.VIEW ? DimensionUtil.view : DimensionUtil.scenario);
        dimension.setName(LocalizedString.of(new String[][]{
                {"en", type.getText(Locale.ENGLISH)},
                {"ja", type.getText(Locale.JAPANESE)}}));
    }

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
