package com.misalia.app.domain.core.submission;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberSetSelector;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.memberset.MemberMap;
import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The row/column filter of an {@linkplain ActiveUnitWriter}.
 * 
 */
final class DimensionFilter {

  /**
   * Instantiates a new dimension filter.
   * 
   * @param owner
   *          the owning writer.
   * @param keys
   *          the allowed keys
   */
  DimensionFilter(
      final ActiveUnitWriter owner,
      final ResponsibilityKeys[] keys) {
    this.owner = owner;
    // Projection labels come from the first key only, so all allowed keys are expected to carry
    // the same labels.
    this.keys = ((keys.length == 0) ?
        Collections.<Label>
            emptySet() : keys[0].getLabels());

    // Duplicate keys collapse into one set entry.
    this.allowedKeys = new HashSet<>(keys.length);
    for (ResponsibilityKeys tuple : keys) {
      this.allowedKeys.add(tuple);
    }
  }

  /**
   * Predicate to test the given row/column key. An empty filter allows every key.
   * 
   * @param key
   *          the area key.
   * @return <code>true</code> if the given tuple is allowed.
   */
  boolean matches(final ResponsibilityKeys key) {
    // An empty filter allows every key.
    if (this.allowedKeys.isEmpty()) {
      return true;
    }
    // The tested key is projected onto the filter labels first, so its other labels do not affect
    // the match.
    ResponsibilityKeys projected = key.project(this.keys);
    return this.allowedKeys.contains(projected);
  }

  /**
   * Whether every allowed key lies in the selection: in each dimension that the selection names,
   * the key's member is one of the members it selects.
   *
   * @param selection
   *          the members of each dimension
   * @return <code>true</code> if the selection covers the allowed keys.
   */
  boolean apply(final MemberMap selection) {
    final LedgerRegistry dimensions = this.owner.handler.getMetadataSpec();
    for (ResponsibilityKeys tuple : this.allowedKeys) {
      for (int i = 0; i < tuple.size(); i++) {
        final MemberSetSelector selector = selection.memberFor(tuple.getLabel(i));
        if (selector == null) {
          continue;
        }
        final Dimension2 dimension = dimensions.resolve(tuple.getLabel(i));
        final Member member = dimension.findMember(tuple.getValue(i));
        if (member == null || !selector.select(dimension, dimensions).contains(member)) {
          return false;
        }
      }
    }
    return true;
  }

  /** The allowed keys. */
  private Set<ResponsibilityKeys> allowedKeys;

  /** The labels of the allowed keys. */
  private Set<Label> keys;

  /** The owner. */
  final ActiveUnitWriter owner;
}
