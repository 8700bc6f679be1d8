/*
 * Supplies DimensionRules with fixed settings for an account dimension: a type map sending ACCOUNT
 * to itself, two separately built sets that each hold only the dimension key, and no rows. Its
 * overrides report CUSTOM mode, selectable, not disabled, not recursive and the always constraint
 * level.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.basis.label.Label;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class AccountDimensionDefaults extends DimensionRules {
    private static Map<DimensionType, DimensionType> getResourcePath() {
        Map map = new EnumMap(DimensionType.class);
        map.put(DimensionType.ACCOUNT, DimensionType.ACCOUNT);
        return map;
    }

    private static Set<Label> defaultSettings() {
        Set set = new HashSet();
        set.add(DimensionRules.dimensionKey);
        return set;
    }

    /**
     * Calls defaultSettings again, so the constructor gets two distinct set instances with equal
     * contents rather than one shared set.
     */
    private static Set<Label> createDefaultLabelSet() {
        return defaultSettings();
    }

    private static Object[][] createEmptyRows() {
        return new Object[0][0];
    }

    AccountDimensionDefaults() {
        super(getResourcePath(), defaultSettings(), createDefaultLabelSet(), createEmptyRows());
    }

    /**
     * Fully qualified because this DimensionType is the package's own type, distinct from the
     * imported model.DimensionType used in getResourcePath.
     */
    @Override
    public com.misalia.app.common.dimension.DimensionType mode() {
        return com.misalia.app.common.dimension.DimensionType.CUSTOM;
    }

    @Override
    public boolean selectable() {
        return true;
    }

    @Override
    boolean isDisabled() {
        return false;
    }

    @Override
    public boolean checkRecursive() {
        return false;
    }

    @Override
    ConstraintLevel levelOf() {
        return alwaysLevel;
    }
}
