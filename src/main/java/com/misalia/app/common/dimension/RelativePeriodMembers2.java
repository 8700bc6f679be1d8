/*
 * Defines a virtual, non-selectable dimension whose members are four reserved member lists of
 * periods chosen by relative position. afterApply adds the lists to the source dimension as
 * previous, next, past and future. The lists share the same expression settings: peg at the roots,
 * descendant expansion, peg included, parents first. They differ only in key, localized name and
 * the relative-position test in the criteria. Each criteria also requires #PERIOD_UNIT to equal
 * the one reached through the @pov of the #PERIOD dimension.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.label.LocalizedString;

import com.misalia.app.common.dimension.expression.ExpansionMethod;
import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.app.common.dimension.expression.PegMemberType;
import com.misalia.basis.label.Label;

/** 相対期間を表す仮想次元要素 */
final class RelativePeriodMembers2 extends DimensionConstraint {
  // --------------------------------------------------------------------------------
  // Dimension constraints
  // --------------------------------------------------------------------------------
  @Override
  public boolean selectable() {
    return false;
  }

  @Override
  public DimensionType mode() {
    // This DimensionType is unqualified and not imported here, so it is the same-package type
    // rather than the model enum.
    return DimensionType.VIRTUAL;
  }

  @Override
  public boolean checkRecursive() {
    return true;
  }

  @Override
  boolean isDisabled() {
    return false;
  }

  @Override
  void afterApply(Dimension2 source) {
    // Each helper adds one list through source.getMemberList().add(), and the calls run in the
    // order #PREVIOUS, #NEXT, #PAST, #FUTURE.
    applyDefaults(source);
    applyAllMembers(source);
    applyRoots(source);
    applyRootDescendantsPf(source);
  }

  @Override
  ConstraintLevel levelOf() {
    return neverLevel;
  }

  // --------------------------------------------------------------------------------
  // 前期メンバ
  // --------------------------------------------------------------------------------
  public static final Label PREVIOUS_KEY = Label.of("#PREVIOUS");
  /**
   * Each row is a {language tag, text} pair, Japanese then English.
   */
  public static final LocalizedString PREVIOUS_LABEL = LocalizedString.of(new String[][] {
    { "ja", "前期" },
    { "en", "Previous period" }
  });

  /** 前期メンバのデフォルト値を与えます. */
  private static void applyDefaults(Dimension2 source) {
    MemberListDefinition memberList = source.getMemberList().add();
    memberList.setLabel(PREVIOUS_KEY);
    memberList.setName(PREVIOUS_LABEL);
    // Reserved, like the other three lists.
    memberList.setReserved(true);
    MemberListExpression expression = memberList.getExpression();
    expression.setPegMemberType(PegMemberType.ROOTS);
    expression.setExpansionMethod(ExpansionMethod.DESCENDENT);
    expression.setIncludePeg(true);
    expression.setParentFirst(true);
    // Two conditions joined by AND, and the newline is part of the expression text. A member at
    // relative position -1 matches this list and also #PAST, whose test is < 0.
    expression.setCriteria(new StringBuilder()
      .append("@relative_position = -1 AND \n")
      .append("#PERIOD_UNIT = DIMENSIONS!#PERIOD!@pov!#PERIOD_UNIT")
    .toString());
  }

  // --------------------------------------------------------------------------------
  // 翌期メンバ
  // --------------------------------------------------------------------------------
  public static final Label NEXT_KEY = Label.of("#NEXT");
  public static final LocalizedString NEXT_LABEL = LocalizedString.of(new String[][] {
    { "ja", "翌期" },
    { "en", "Next period" }
  });

  /** 翌期メンバのデフォルト値を与えます. */
  private static void applyAllMembers(Dimension2 source) {
    // Adds the #NEXT list.
    MemberListDefinition memberList = source.getMemberList().add();
    memberList.setLabel(NEXT_KEY);
    memberList.setName(NEXT_LABEL);
    memberList.setReserved(true);
    MemberListExpression expression = memberList.getExpression();
    expression.setPegMemberType(PegMemberType.ROOTS);
    expression.setExpansionMethod(ExpansionMethod.DESCENDENT);
    expression.setIncludePeg(true);
    expression.setParentFirst(true);
    // Matches relative position 1, which the > 0 test of #FUTURE also matches.
    expression.setCriteria(new StringBuilder()
      .append("@relative_position = 1 AND \n")
      .append("#PERIOD_UNIT = DIMENSIONS!#PERIOD!@pov!#PERIOD_UNIT")
    .toString());
  }

  // --------------------------------------------------------------------------------
  // 前期以前メンバ
  // --------------------------------------------------------------------------------
  public static final Label PAST_KEY = Label.of("#PAST");
  public static final LocalizedString PAST_LABEL = LocalizedString.of(new String[][] {
    { "ja", "前期以前" },
    { "en", "Past periods" }
  });

  /** 前期以前メンバのデフォルト値を与えます. */
  private static void applyRoots(Dimension2 source) {
    // Adds the #PAST list.
    MemberListDefinition memberList = source.getMemberList().add();
    memberList.setLabel(PAST_KEY);
    memberList.setName(PAST_LABEL);
    memberList.setReserved(true);
    MemberListExpression expression = memberList.getExpression();
    expression.setPegMemberType(PegMemberType.ROOTS);
    expression.setExpansionMethod(ExpansionMethod.DESCENDENT);
    expression.setIncludePeg(true);
    expression.setParentFirst(true);
    // Any negative position matches. For positions -2 and -1 both match here, and only -1 also
    // matches #PREVIOUS.
    expression.setCriteria(new StringBuilder()
      .append("@relative_position < 0 AND \n")
      .append("#PERIOD_UNIT = DIMENSIONS!#PERIOD!@pov!#PERIOD_UNIT")
    .toString());
  }

  // --------------------------------------------------------------------------------
  // 翌期以降メンバ
  // --------------------------------------------------------------------------------
  public static final Label FUTURE_KEY = Label.of("#FUTURE");
  public static final LocalizedString FUTURE_LABEL = LocalizedString.of(new String[][] {
    { "ja", "翌期以降" },
    { "en", "Future periods" }
  });

  /** 翌期以降メンバのデフォルト値を与えます. */
  private static void applyRootDescendantsPf(Dimension2 source) {
    // Adds the #FUTURE list.
    MemberListDefinition memberList = source.getMemberList().add();
    memberList.setLabel(FUTURE_KEY);
    memberList.setName(FUTURE_LABEL);
    memberList.setReserved(true);
    MemberListExpression expression = memberList.getExpression();
    expression.setPegMemberType(PegMemberType.ROOTS);
    expression.setExpansionMethod(ExpansionMethod.DESCENDENT);
    expression.setIncludePeg(true);
    expression.setParentFirst(true);
    // Any positive position matches. Position 0 matches none of the four lists.
    expression.setCriteria(new StringBuilder()
      .append("@relative_position > 0 AND \n")
      .append("#PERIOD_UNIT = DIMENSIONS!#PERIOD!@pov!#PERIOD_UNIT")
    .toString());
  }
}
