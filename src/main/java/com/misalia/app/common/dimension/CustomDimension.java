/*
 * Feeds the custom-dimension rule set to DimensionRules: an ACCOUNT-to-ACCOUNT base binding, the
 * data-type key as the only allowed and visible member, and TRUE validity under ENUM for the
 * value-dimension and member-list keys.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.basis.label.Label;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** カスタムディメンション固有のメンバに対する制約 */
final class CustomDimension extends DimensionRules {
  private static final Label
    dimensionKey = DimensionRules.valueDimensionKey,
    memberListKey = DimensionRules.valueMemberListKey;

  private static Map<DimensionType, DimensionType> buildRelationMap() {
    Map<DimensionType, DimensionType> map = new EnumMap<DimensionType, DimensionType>(DimensionType.class);
    // With this single entry, isAllowedMemberPath accepts a non-NONE base only for ACCOUNT to
    // ACCOUNT. Any other target maps to null and fails.
    map.put(DimensionType.ACCOUNT, DimensionType.ACCOUNT);
    return map;
  }

  private static Set<Label> buildAllowedMembers() {
    Set<Label> set = new HashSet<Label>();
    // Qualified because the dimensionKey declared in this class refers to the value-dimension key,
    // not the data-type key.
    set.add(DimensionRules.dimensionKey);
    return set;
  }

  private static Set<Label> buildVisibleMembers() {
    // Builds a second, separate set with the same content.
    return buildAllowedMembers();
  }

  private static Object[][] buildValidityTable() {
    return new Object[][] {
      { dimensionKey, DimensionType.ENUM, TRUE_VALUE },
      { memberListKey, DimensionType.ENUM, TRUE_VALUE }
    };
  }

  CustomDimension() {
    super(
      buildRelationMap(), buildAllowedMembers(), buildVisibleMembers(),
      buildValidityTable()
    );
  }

  @Override
  public boolean selectable() {
    return true;
  }

  @Override
  public com.misalia.app.common.dimension.DimensionType mode() {
    return com.misalia.app.common.dimension.DimensionType.CUSTOM;
  }

  @Override
  public boolean checkRecursive() {
    return false;
  }

  @Override
  boolean isDisabled() {
    return false;
  }

  @Override
  ConstraintLevel levelOf() {
    return alwaysLevel;
  }
}
