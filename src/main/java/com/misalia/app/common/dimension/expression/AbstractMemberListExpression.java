/*
 * Implements MemberRule so that each member list and member set an expression produces is computed
 * once per distinct input and then shared. Both createSet and createSection reduce their arguments
 * to a Seed through makeSeed, which keeps only what the expression's dependencies call for.
 * memberListOf then looks the seed up in a static list cache and calls the subclass's
 * createMemberList only on a miss. createSet adds a second cache from seed to the list's cached
 * set. Both caches are static and shared by all subclass instances, and the creator stored in each
 * Seed keeps their keys apart.
 */
package com.misalia.app.common.dimension.expression;

import com.google.common.collect.MapMaker;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.MemberList;
import com.misalia.app.common.dimension.model.MemberRule;
import com.misalia.app.common.dimension.model.MemberSet;
import com.misalia.app.common.dimension.model.MemberSetFactory;
import com.misalia.app.common.localledger.LedgerExpressionContext;
import com.misalia.app.common.textexp.DimensionDependencies;
import com.misalia.basis.label.Label;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

public abstract class AbstractMemberListExpression implements MemberRule {
    /**
     * Weak values let Guava drop an entry once nothing else holds the list, so the cache does not
     * keep every list alive; initial capacity and concurrency level are only sizing hints.
     */
    private static final ConcurrentMap<Seed, MemberList> memberListCache = new MapMaker()
            .weakValues()
            .initialCapacity(256)
            .concurrencyLevel(16)
            .makeMap();
    /**
     * Same weak-value policy as the list cache; a set dropped here is rebuilt from the list cache,
     * which may still hold the list.
     */
    private static final ConcurrentMap<Seed, MemberSet> memberSetCache = new MapMaker()
            .weakValues()
            .initialCapacity(256)
            .concurrencyLevel(16)
            .makeMap();

    @Override
    public final MemberSet createSet(Dimension2 dimension, DimensionResolver dimensions, LabelList pov,
                                     Label participantLabel, LabelList responsibilityKeys, Expression pegMemberOption) {
        // On a miss the set comes from the member list for the same seed, so that list is found or
        // built first and both caches end up with an entry for the seed.
        return memberSetCache.computeIfAbsent(
                makeSeed(dimension, dimensions, pov, participantLabel, responsibilityKeys, pegMemberOption),
                seed -> {
                    final MemberList memberList = memberListOf(seed);
                    return memberList.getCachedSet();
        });
    }

    @Override
    public final MemberList createSection(Dimension2 dimension, DimensionResolver dimensions, LabelList pov,
                                     Label participantLabel, LabelList responsibilityKeys, Expression pegMemberOption) {
        // Unlike createSet this returns the list itself, so both entry points share one list per
        // seed.
        return memberListOf(makeSeed(dimension, dimensions, pov, participantLabel, responsibilityKeys, pegMemberOption));
    }

    private MemberList memberListOf(Seed seed) {
        // createMemberList runs inside computeIfAbsent and receives the reduced seed fields, so
        // pov, participantLabel or responsibilityKeys may be null here even when the caller passed
        // values.
        return memberListCache.computeIfAbsent(seed, seed1 -> createMemberList(
                seed1.dimension(),
                seed1.dimensions(),
                seed1.pov(),
                seed1.participantLabel(),
                seed1.responsibilityKeys(),
                seed1.pegMemberOption()
        ));
    }

    /**
     * Builds the member list for the given inputs; results are cached per {@link Seed}.
     */
    protected abstract MemberList createMemberList(Dimension2 dimension, DimensionResolver dependencyAnalyzer, LabelList pov,
                                                   Label participantLabel, LabelList responsibilityKeys, Expression pegMemberOption);

    /**
     * Builds the cache key, keeping only the inputs this expression depends on.
     */
    protected final Seed makeSeed(Dimension2 dimension, DimensionResolver dimensions,
                                     LabelList pov, Label participantLabel,
                                     LabelList responsibilityKeys, Expression pegMemberOption) {
        // Dependencies are collected against a fresh context on every call, before any cache
        // lookup, so this cost is paid even on a cache hit.
        final LedgerExpressionContext expressionContext = new LedgerExpressionContext(dimensions, dimension);
        final DimensionDependencies dependencies = collectDependencies(expressionContext, dimension);
        // participantLabel is kept only when the dependencies report usesAll; otherwise it becomes
        // null, so calls differing only in that label map to the same seed and share one cached
        // result.
        return new Seed(this, dimension, dimensions,
                restrictKeys(pov, dependencies.getLabels()),
                dependencies.usesAll() ? participantLabel : null,
                restrictKeys(responsibilityKeys, dependencies.getMembers()),
                pegMemberOption);
    }

    /**
     * Returns null when labels is null or when of is empty; otherwise it returns
     * labels.without(of), with an empty result also turned into null. Example: any pov paired with
     * an empty dependency label set yields null.
     */
    private LabelList restrictKeys(LabelList labels, Set<Label> of) {
        if (labels == null) {
            return null;
        }
        if (of.isEmpty()) {
            return null;
        }
        return nullIfEmpty(labels.without(of));
    }

    /**
     * Folding empty lists into null gives one key for no labels, so an empty list and null compare
     * equal inside Seed.
     */
    private LabelList nullIfEmpty(LabelList labels) {
        if (labels.size() == 0) {
            return null;
        } else {
            return labels;
        }
    }

    /**
     * Cache key for both caches; the creator field makes seeds of different expressions unequal
     * even for identical inputs.
     */
    public record Seed(
            MemberSetFactory creator,
            Dimension2 dimension, DimensionResolver dimensions,
            LabelList pov, Label participantLabel,
            LabelList responsibilityKeys, Expression pegMemberOption) {
        /**
         * The dimension is compared by identity and the nullable fields through Objects.equals;
         * creator, dimensions and pegMemberOption are dereferenced directly, so they must be
         * non-null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Seed that = (Seed) o;
            return creator.equals(that.creator) &&
                    this.dimension == that.dimension &&
                    this.dimensions.equals(that.dimensions) &&
                    Objects.equals(this.pov, that.pov) &&
                    Objects.equals(this.participantLabel, that.participantLabel) &&
                    Objects.equals(this.responsibilityKeys, that.responsibilityKeys) &&
                    this.pegMemberOption.equals(that.pegMemberOption);
        }

        @Override
        public int hashCode() {
            int result = creator.hashCode();
            // (result << 5) - result equals result * 31, e.g. 2 becomes 62; the identity hash of
            // the dimension matches the identity comparison in equals.
            result = (result << 5) - result + System.identityHashCode(dimension);
            result = (result << 5) - result + dimensions.hashCode();
            // Null fields contribute 0, in line with Objects.equals treating two nulls as equal.
            result = (result << 5) - result + (pov == null? 0 : pov.hashCode());
            result = (result << 5) - result + (participantLabel == null? 0 : participantLabel.hashCode());
            result = (result << 5) - result + (responsibilityKeys == null? 0 : responsibilityKeys.hashCode());
            result = (result << 5) - result + pegMemberOption.hashCode();
            return result;
        }
    }
}
