/*
 * Evaluates member constraints for a dimension from tables that a subclass passes in: relations
 * from base dimension to value dimension, allowed and visible member keys, and validity rows of
 * {member key, dimension, Boolean}. Each overridden check first asks DimensionConstraint and
 * applies its own rule only when that check returns false. The base dimension is read from the
 * property map under the data-type key and parsed with the model enum's valueOf, so a value that
 * names no constant throws IllegalArgumentException.
 */
package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import java.util.Map;
import java.util.Set;

/** 次元メンバの構成制約を規定するクラス */
abstract class DimensionRules extends DimensionConstraint {
  /** 評価対象次元のキー */
  public static final Label valueDimensionKey = Label.of("#VALUE_DIMENSION"),
  /** 評価メンバ一覧のキー */
  valueMemberListKey = Label.of("#VALUE_MEMBER_LIST");

  /** ベースとなる次元を保持しているメンバプロパティのキー */
  static final Label dimensionKey = DimensionUtil.dataType;

  /**
   * Values for the third column of validity-table rows.
   */
  static Boolean TRUE_VALUE = Boolean.TRUE,
  FALSE_VALUE = Boolean.FALSE;

  /** このディメンションの任意メンバに対して許されるベース次元(キー)と評価対象次元(値)の関係 */
  private final Map<DimensionType, DimensionType> relationMap;
  /**
   * このディメンションのキーメンバに対して許されるベース次元メンバ(値)
   * @see DimensionRules#isAllowedMemberPath(Label, Label, Label)
   */
  private final Set<Label> allowedMembers;
  /** このディメンションの直接の子要素として表現可能なメンバ */
  private final Set<Label> visibleMembers;
  /** キーメンバに対して有効な評価対象次元の一覧(存在する場合に限り有効) */
  private final Object[][] validityTable;

  /** このインスタンスを構築します */
  DimensionRules(
    Map<DimensionType, DimensionType> relationMap,
    Set<Label> allowedMembers, Set<Label> visibleMembers,
    Object[][] validityTable
  ) {
    this.relationMap    = relationMap;
    this.allowedMembers = allowedMembers;
    this.visibleMembers = visibleMembers;
    this.validityTable  = validityTable;
  }

  @Override
  final boolean includesMember(Map<Label, Label> property, Label memberKey) {
    if (super.includesMember(property, memberKey))
      return true;

    // The validity table decides: members absent from it are not included by this rule, and a
    // listed member is included when no base dimension is set.
    if (!hasValidity(memberKey))
      return false;

    Label dimensionStr = property.get(dimensionKey);
    if (dimensionStr == null)
      return true;

    // Included when no row matches this dimension. Example with CustomDimension: base ENUM finds a
    // TRUE row, so the member is not included; base ACCOUNT finds no row, so it is.
    return findValidity(DimensionType.valueOf(dimensionStr.toString()), memberKey) == null;
  }

  @Override
  final boolean excludesMember(Map<Label, Label> property, Label memberKey) {
    // Returns exactly the includesMember result for the same arguments.
    return includesMember(property, memberKey);
  }

  @Override
  final boolean isMemberLimited(Map<Label, Label> property, Label memberKey) {
    if (super.isMemberLimited(property, memberKey))
      return true;

    Label dimensionStr = property.get(dimensionKey);
    DimensionType dimension = dimensionStr == null ? null : DimensionType.valueOf(dimensionStr.toString());
    return isValid(dimension, memberKey);
  }

  /**
   * 指定メンバへの適用可否を取得します.
   * @param dimension 除外或いは限定するか否かの判定基準となる次元
   * @param memberKey 検査対象メンバのキー
   * @return 指定メンバの利用が可能か否か
   */
  private boolean isValid(DimensionType dimension, Label memberKey) {
    // A missing base dimension and a missing row both count as not limited. Otherwise the stored
    // Boolean decides.
    if (dimension == null)
      return false;

    Boolean validity = findValidity(dimension, memberKey);
    if (validity == null)
      return false;

    return validity;
  }

  @Override
  public final boolean expandedIn(Map<Label, Label> property) {
    Label dimensionStr = property.get(DimensionRules.dimensionKey);
    DimensionType dimension = dimensionStr == null ? null : DimensionType.valueOf(dimensionStr.toString());
    if (dimension == null)
      return false;

    // True only for NONE. An absent base dimension gives false.
    return dimension == DimensionType.NONE;
  }

  /** 対応検査 */
  private Boolean findValidity(DimensionType dimension, Label memberKey) {
    for (Object[] entry : validityTable) {
      // Rows are scanned in order, and the first row whose key and dimension both match wins.
      if (entry[0].equals(memberKey) && entry[1].equals(dimension))
        return (Boolean)entry[2];
    }
    return null;
  }

  private boolean hasValidity(Label memberKey) {
    for (Object[] entry : validityTable) {
      if (entry[0].equals(memberKey))
        return true;
    }
    return false;
  }

  @Override
  final boolean isMemberOf(Label des) {
    if (super.isMemberOf(des))
      return true;
    return allowedMembers.contains(des);
  }

  @Override
  final boolean isAllowedMemberPath(Label src, Label srcPropDimensionStr, Label des) {
    // プロパティ評価対象次元とのバインド可能性を検査する
    if (DimensionRules.dimensionKey.sameAs(src)) {
      DimensionType srcDimension = DimensionType.valueOf(Charsets.toText(srcPropDimensionStr));
      DimensionType desDimension = DimensionType.valueOf(Charsets.toText(des));
      // A NONE base binds to any target. Otherwise relationMap must map the target to the base,
      // and an unmapped target gives null, which never equals a parsed base.
      if (srcDimension == DimensionType.NONE)
        return true;

      DimensionType relationDimension = relationMap.get(desDimension);
      return relationDimension == srcDimension;
    } else if (allowedMembers.contains(src)) {
      // Other allowed keys bind only when the property value equals des as ArrayUtil.isEqual
      // compares them. Keys in neither branch are accepted.
      return ArrayUtil.isEqual((Object)srcPropDimensionStr, (Object)des);
    }

    return true;
  }

  @Override
  final boolean isVisibleMember(Label key) {
    if (super.isVisibleMember(key))
      return true;
    return visibleMembers.contains(key);
  }

  @Override
  abstract ConstraintLevel levelOf();

  @Override
  public abstract boolean selectable();

  @Override
  public abstract com.misalia.app.common.dimension.DimensionType mode();

  @Override
  public abstract boolean checkRecursive();

  @Override
  abstract boolean isDisabled();

}
