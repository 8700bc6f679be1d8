/*
 * Holds one dimension's assignment: the dimension label fixed at construction, plus a position, a
 * level and optional member list, member and translation table labels. checkValid tests the
 * settings against the ledger's dimension and member rule. clearInvalidReferences drops labels the
 * current position does not allow, and collectErrors appends one message per failed check.
 * Ordering by position, then level, then dimension is shared by compareWith and the static
 * comparator.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.MemberRule;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.message.Message;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Property;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Instances of this class represent a dimension assignment.
 */
@Description(value = "ja;ディメンション割当条件;en;dimension assignment")
public final class DimensionAssignment
    implements Comparable, Section, com.misalia.app.common.spec.MemberSpec {

  /**
   * Orders by position, then level, then dimension, the same keys compareWith uses.
   */
  static final Comparator<DimensionAssignment> comparator =
      new DimensionAssignmentComparator();

  private static final Annotation classKey = AnnotationFactory
      .forClass(DimensionAssignment.class);

  /**
   * Wraps the class annotation; collectErrors runs its validate on this object before its own
   * checks.
   */
  private static final AnnotationSet keyList = new AnnotationSet(
      new Annotation[] { classKey });

  // Identity
  final Label dimension;

  // Placement
  ParameterSection position;

  /**
   * Zero counts as unset in isEmpty.
   */
  int level;

  // member list label
  private Label memberListLabel;

  // particular member label
  private Label memberLabel;

  // translation table label
  private Label translationTableLabel;

  DimensionAssignment(final Label dimension2) {
    dimension = dimension2;
  }

  public final Label getDimension() {
    return dimension;
  }
  
  /**
   * Returns true if nothing but the dimension is set.
   *
   * @return true if this assignment is empty.
   */
  public boolean isEmpty() {

    // The dimension itself is never checked, so an assignment with only its dimension, level 0 and
    // every other field null is empty.
    if (position != null) {
      return false;
    }
    if (level != 0) {
      return false;
    }
    if (memberListLabel != null) {
      return false;
    }
    if (memberLabel != null) {
      return false;
    }
    if (translationTableLabel != null) {
      return false;
    }

    return true;
  }

  /**
   * ディメンションの割当先を表す値オブジェクトを保持します。<br>
   * The target of this assignment.
   *
   * @return the position.
   */
  @Description(value = "ja;割当先;en;Position")
  public @Property ParameterSection getPosition() {
    return position;
  }

  /**
   * Sets the position.
   *
   * @param param The position to set.
   */
  public void setPosition(final ParameterSection param) {
    position = param;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(final int level2) {
    level = level2;
  }

  /**
   * Gets the member list label.
   * 
   * @return the memberListLabel.
   */
  @Description(value = 
      "ja;メンバリストラベル;en;Member List Label")
  public @Property(value = false)
  Label getMemberListLabel() {
    return memberListLabel;
  }

  public void setMemberListLabel(final Label label) {
    memberListLabel = label;
  }

  /**
   * Gets the member label.
   * 
   * @return the memberLabel.
   */
  @Description(value = "ja;メンバラベル;en;Member Label")
  public @Property(value=false) Label getMemberLabel() {
    return memberLabel;
  }

  public void setMemberLabel(final Label label) {
    memberLabel = label;
  }

  /**
   * Gets label for translation table.
   * 
   * @return the translationTableLabel.
   */
  @Description(value = "ja;変換テーブルラベル;en;Translation Table Label")
  public @Property(value=false) Label getTranslationTableLabel() {
    return translationTableLabel;
  }

  public void setTranslationTableLabel(final Label label) {
    translationTableLabel = label;
  }

  /**
   * Returns true if placement is specified
   * and is not BACKGROUND.
   *
   * @return true if placed.
   */
  public boolean hasPlacement() {
    return isPlaced();
  }

  public boolean isPlaced() {
    // Gives the same answer as isPositioned and hasPlacement: both a null position and BACKGROUND
    // count as not placed.
    if (position == null) {
      return false;
    }
    if (position == ParameterSection.BACKGROUND) {
      return false;
    }
    return true;
  }

  /**
   * Same as {@link #checkValid(LedgerRegistry)}.
   * 
   * @param ledger ledger
   * @return true if this assignment is valid.
   */
  public boolean isValid(final LedgerRegistry ledger) {
    return checkValid(ledger);
  }
  
  /**
   * Returns true if the position is BACKGROUND, or if the member list
   * is found in the dimension and matches it.
   * 
   * @param ledger ledger
   * @return true if this assignment is valid.
   */
  public boolean checkValid(final LedgerRegistry ledger) {

    // 割当先未設定
    if (position == null) {
      // A missing position is invalid even before BACKGROUND is considered.
      return false;
    }
    if (position == ParameterSection.BACKGROUND) {
      // BACKGROUND is valid without a member list or any ledger lookup.
      return true;
    }

    // メンバリスト未設定
    if (memberListLabel == null) {
      return false;
    }

    // ディメンションなし
    final Dimension2 dim =
        ledger.getDimension(dimension, false);
    if (dim == null) {
      return false;
    }

    // メンバリストなし
    final MemberRule rule = dim
        .findRule(memberListLabel);
    if (rule == null) {
      return false;
    }

    if (!rule.matches(dim)) {
      return false;
    }

    return true;
  }

  /**
   * @return true if placement is specified and is not BACKGROUND.
   */
  public boolean isPositioned() {
    if (position == null) {
      return false;
    }
    if (position == ParameterSection.BACKGROUND) {
      return false;
    }
    return true;
  }

  public void clearInvalidReferences(final LedgerRegistry ledger) {
    // The order matters, because isValid reads memberListLabel after the first step may have
    // cleared it. For BACKGROUND the member list and translation table are dropped but the member
    // label stays, since BACKGROUND is still valid; with a null position all three labels are
    // dropped.
    if (!hasPlacement()) {
      memberListLabel = null;
    }
    if (!isValid(ledger)) {
      memberLabel = null;
    }
    if (!isPositioned()) {
      translationTableLabel = null;
    }
  }

  public void collectErrors(final LedgerRegistry ledger,
      final Collection<Label> syntheticKeys, final List<Message> results) {
    // Annotation-driven checks are added first, so their messages come before the ones below.
    results.addAll(keyList.validate(this, null));

    if (position == ParameterSection.BACKGROUND) {
      // A BACKGROUND assignment must name a particular member; otherwise message 040 reports the
      // dimension and the position.
      if (memberLabel == null) {

        results.add(DocumentConstants.logger.createMessage(
            "040", new Object[] {
                ledger.getDimension(dimension, true),
                position }));
      }
    }

    // 整合チェック
    if (checkValid(ledger)) {
      if (memberLabel != null) {
        // The member is checked against the ledger only when the assignment is valid, as a
        // single-entry tuple of dimension and member.
        final SortedTuple id = SortedTuple
            .single(dimension, memberLabel);
        results.addAll(ledger.validate(id, false));
      }
    }

    // メンバリスト未設定
    if (isPlaced()) {
      // A placed assignment with no member list gets message 037.
      if (memberListLabel == null) {

        results.add(DocumentConstants.logger.createMessage(
            "037", new Object[] {
                ledger.getDimension(dimension, true),
                position }));
      }
    }

    // メンバリスト存在チェック
    if (isPlaced()) {
      if (memberListLabel != null) {
        final Dimension2 dim = ledger
            .getDimension(dimension, false);
        if (dim == null) {

          results.add(DocumentConstants.logger.createMessage(
              "042", new Object[] { dimension }));

        } else {

          final MemberRule memberList = dim
              .findRule(memberListLabel);

          if (memberList == null) {
            results.add(DocumentConstants.logger.createMessage(
                "012", new Object[] { dim, memberListLabel }));
          } else {
            // A member list that matches its dimension still needs a member label; otherwise
            // message 038 carries the descriptor found by the member list label.
            if (memberList.matches(dim)
                && memberLabel == null) {

              results.add(DocumentConstants.logger.createMessage(
                  "038", new Object[] {
                      dim,
                      Label.find((Collection) dim.getDescriptors(),
                          memberListLabel) }));
            }
          }
        }
      }
    }

    // 変換テーブルの存在チェック
    if (isPositioned()) {
      if (translationTableLabel != null) {
        // A placed translation table label must be one of the given synthetic keys; otherwise
        // message 039 is added.
        if (!syntheticKeys.contains(translationTableLabel)) {

          final Dimension2 dim = ledger
              .getDimension(dimension, true);
          results.add(DocumentConstants.logger.createMessage(
              "039", new Object[] {
                  dim,
                  translationTableLabel }));
        }
      }
    }
  }

  public int compareWith(final DimensionAssignment o2) {

    // The member list, member and translation table labels are not compared, so two assignments
    // that differ only in those return zero.
    int val = ArrayUtil.compare(position,
        o2.position);
    if (val != 0) {
      return val;
    }

    val = ArrayUtil.compare(level, o2.level);
    if (val != 0) {
      return val;
    }

    val = ArrayUtil.compare(dimension, o2.dimension);
    if (val != 0) {
      return val;
    }

    // val is zero here, so equal position, level and dimension give zero.
    return val;
  }

  @Override
  public int compareTo(final Object o2) {
    return compareWith((DimensionAssignment) o2);
  }
}
