/*
 * Resolves the label sets of a CalcRule into members of one dimension, once at construction:
 * source keys, keys and dependencies become three member arrays, and the target key becomes a
 * single member.
 */
package com.misalia.app.common.localledger;

import java.util.Collection;

import com.misalia.app.common.calc.CalcRule;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.basis.label.Label;

final class ResolvedDimensions {

    final CalcRule key;

    final Member[] rowMembers;

    final Member[] colMembers;

    final Member[] pageMembers;

    final Member filterMember;

    ResolvedDimensions(final CalcRule key, final Dimension2 dimensions) {
        this.key = key;
        this.rowMembers = resolveMembers(dimensions, key.getSourceKeys());
        this.colMembers = resolveMembers(dimensions, key.keys());
        this.pageMembers = resolveMembers(dimensions, key.getDependencies());
        // A null target key gives a null filter member; unlike the arrays, a target key is not
        // checked for a match here.
        this.filterMember = key.getTargetKey() == null ? null : dimensions.findMember(key.getTargetKey());
    }

    private Member[] resolveMembers(
            final Dimension2 dimensions,
            final Collection<Label> keys
            ) {
        var members = new Member[keys.size()];
        var mi = 0;
        for (var m : keys) {
            var member = dimensions.findMember(m);
            // Any unresolved label aborts construction with an IllegalArgumentException naming the
            // label and the dimension; members keep the collection's iteration order.
            if (member == null) {
                throw new IllegalArgumentException(
                        "Member [" + m + "] not found in dimension [" + dimensions.label() + "].");
            }
            members[mi++] = member;
        }
        return members;
    }

}
