/*
 * Assigns int keys to member-id tuples through a TupleKeyMapper (the blockSize field) and builds,
 * for each dimension, an inverted index from member id to the set of keys whose tuples contain it.
 * Construction is incremental: it covers keys from constructedCount up to min(keyCount, mapper
 * size), gathers them chunk by chunk into temporary maps, and merges them into indexes at the end.
 * A search copies the member sets and sorts each dimension into one of four groups by how many
 * members it selects. It then narrows a running key set through KeySearchMode.reduce, where a null
 * set stands for all keys.
 */
package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.mapping.MemberIdExtractor;
import com.misalia.app.common.mapping.TupleKeyMapper;
import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.util.collections.IntKeyedHashMap;
import com.misalia.basis.util.collection.KeySorter;
import com.misalia.basis.util.intset.AbstractIntSet;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntSetBuffer;
import com.misalia.basis.util.flow.Cancellation;
import com.misalia.basis.util.logging.Logger;

import java.util.concurrent.ConcurrentMap;

/**
 * member-id タプルと ledger key の対応を管理し、Dimension ごとの member 集合から key 集合を検索する。
 */
final class LedgerKeyIndex {

    static final int MAX_INDEX_SIZE = 2 * 1024;

    /**
     * ログ出力用クラス。
     */
    private static final Class logClass = LedgerKeyIndex.class;
    private static final MessageLogger logger = new MessageLogger(logClass, LogCodes.logger);


    private static final Logger tracer = new Logger(logClass);

    /**
     * Counts chunks, not log lines: Cancellation.check runs on the first chunk and then on every
     * 20th chunk after it.
     */
    private static final int LOG_INTERVAL = 20;


    /**
     * ledger key の最大値。
     */
    private final int keyCount;

    /**
     * 絞込手法ごとの処理を振り分ける。
     */
    private final KeySearchMode mode;

    /**
     * member-id タプルと ledger key を相互変換する。
     */
    private final TupleKeyMapper blockSize;

    /**
     * Dimension ごとの memberId → key 集合の索引。
     */
    private MemberSetMap[] indexes;

    /**
     * 索引構築済みの key 数。
     */
    private int constructedCount = 0;

    /**
     * 索引構築時に一度に処理する key 数。
     */
    private final int chunkSize;

    LedgerKeyIndex(
        final int dimensionCount, final KeySearchMode mode, int keyCount, int chunkSize) {

        this.blockSize = new TupleKeyMapper(dimensionCount, 1024);
        this.chunkSize = chunkSize;
        this.mode = mode;
        this.keyCount = keyCount;

        initIndexes();
    }

    /**
     * True once the mapper holds exactly keyCount tuples; KeyAssignmentTask then appends a new
     * index instead of adding to this one.
     */
    boolean isFull() {
        return blockSize.size() == keyCount;
    }

    /**
     * memberIdTuple を ledger key (INT) に変換する。
     */
    public int toKey(final int[] memberIdTuple) {
        return blockSize.toKey(memberIdTuple);
    }

    /**
     *
     * @param key
     * @param memberIdTuple memberIdTuple in output.
     */
    public void toMemberIdTuple(final int key, final int[] memberIdTuple) {
        blockSize.toMemberIdTuple(key, memberIdTuple);
    }

    public int addIfAbsent(final int[] memberIdTuple) {
        return blockSize.addIfAbsent(memberIdTuple);
    }

    private int getIndexCount() {
        return this.blockSize.dimensionCount;
    }


    private void initIndexes() {

        constructedCount = 0;
        // One MemberSetMap per dimension of the mapper; constructedCount is reset alongside so the
        // counter matches the empty indexes.
        indexes = new MemberSetMap[getIndexCount()];

        for (int i = 0; i < getIndexCount(); ++i) {
            indexes[i] = new MemberSetMap();
        }
    }

    boolean isFullyConstructed() {
        // The limit grows as tuples are added, so an index that was complete becomes incomplete
        // again and the next construction call picks up only the new keys.
        return getConstructedCount() >= getKeyLimit();
    }

    private int getConstructedCount() {
        return this.constructedCount;
    }


    private int getKeyLimit() {
        return Math.min(keyCount, blockSize.size());
    }

    void constructBottomMemberIdToLedgerKeyMappings() {

        if (isFullyConstructed()) {
            return;
        }

        final IntKeyedHashMap<IntSetBuffer>[]
            tmpMaps = createMemberIdMaps();

        int[] keyBuffer = null;
        KeySorter kb = null;

        int i = constructedCount;
        // step is the number of keys this call indexes; e.g. constructedCount 1000 and a limit of
        // 1500 give step 500.
        int end = getTotalKeyCount();
        final int step = end - i;

        // 末尾側から chunkSize ずつ索引を構築する。
        for (int logCountdown = 0, size; i < end; end -= size) {

            if (logCountdown == 0) {
                Cancellation.check("LedgerKeyIndex.constructBottomMemberIdToLedgerKeyMappings");
                logCountdown = LOG_INTERVAL;
            }
            --logCountdown;

            // Chunks run from the top down; with chunkSize 200 over 1000..1499 they cover
            // 1300..1499, 1100..1299, then 1000..1099 (size 100).
            size = Math.min(end - i, chunkSize);

            // Sized by the first chunk, which is never smaller than any later one, so the buffer
            // and sorter are reused for every chunk.
            if (keyBuffer == null) {
                keyBuffer = new int[size];
                kb = new KeySorter(keyBuffer.length);
            }

            fillMaps(end - size, size, keyBuffer, kb, tmpMaps);
        }

        // indexes and constructedCount change only after the whole range has been gathered into
        // tmpMaps.
        absorbMaps(tmpMaps);

        this.constructedCount += step;
    }

    @SuppressWarnings("unchecked")
    private IntKeyedHashMap<IntSetBuffer>[]
    createMemberIdMaps() {
        final IntKeyedHashMap<IntSetBuffer>[]
            maps = new IntKeyedHashMap[getIndexCount()];

        for (int i = 0; i < maps.length; ++i) {
            maps[i] = new IntKeyedHashMap<>(256);
        }
        return maps;
    }

    private void absorbMaps(final IntKeyedHashMap<IntSetBuffer>[] maps) {
        tracer.debug("absorb BEGAN.");
        try {
            for (int i = 0; i < maps.length; ++i) {
                IntKeyedHashMap<IntSetBuffer> m1 = maps[i];
                MemberSetMap m2 = indexes[i];
                // 既存の key 集合と結合して索引へ反映する。
                m1.forEach((memberId, keys) -> {
                    final AbstractIntSet es = m2.get(memberId);
                    final AbstractIntSet union;
                    if (es != null) {
                        // Unions with the set from earlier construction calls so keys indexed
                        // before are kept.
                        union = keys.optimize().union(es);
                    } else {
                        union = keys.optimize();
                    }
                    m2.put(memberId, union);
                    return false;
                });
            }
        } finally {
            tracer.debug("absorb ENDED.");
        }
    }

    /**
     * Fills keyBuffer with consecutive keys, then for each dimension sorts them and adds every key
     * to the buffer of the member id it carries in that dimension. Here memberId holds a key and
     * eid holds the member id extracted from it.
     */
    private void fillMaps(
        final int index,
        final int size,
        final int[] keyBuffer,
        final KeySorter kb,
        final IntKeyedHashMap<IntSetBuffer>[] tmpMaps) {

        fillSequence(keyBuffer, index, size);

        for (int i = 0; i < getIndexCount(); ++i) {

            final IntKeyedHashMap<IntSetBuffer> map = tmpMaps[i];
            final MemberIdExtractor extractor = blockSize.extractorOf(i);

            // Lookups happen only when eid changes, and the sort groups keys so that fewer changes
            // occur. A key whose eid reappears later still lands in the right buffer, because
            // map.get returns the existing one.
            kb.sort(keyBuffer, size, blockSize.sortKeyOf(i, 0));

            int memberId;
            int eid;
            // Starts at MIN_VALUE so the first key forces a lookup and ks is set before it is
            // used.
            int prev = Integer.MIN_VALUE;
            IntSetBuffer ks = null;

            for (int j = 0; j < size; ++j) {

                memberId = keyBuffer[j];
                eid = extractor.memberIdOf(memberId);

                if (eid != prev) {
                    // member-id ごとに key を集める索引テーブルを生成する。
                    ks = map.get(eid);
                    if (ks == null) {
                        ks = new IntSetBuffer(256);
                        map.put(eid, ks);
                    }
                    prev = eid;
                }
                assert ks != null;
                ks.add(memberId);
            }
        }
    }

    /**
     * Writes consecutive keys starting at index; e.g. index 1300 and size 200 give 1300..1499.
     */
    private static void fillSequence(final int[] keyBuffer, final int index, final int size) {

        for (int i = 0, key = index; i < size; ++i, ++key) {
            keyBuffer[i] = key;
        }
    }

    private int getTotalKeyCount() {
        return getKeyLimit();
    }

    /**
     * Builds the explicit set that the null "all keys" value stands for, running from key 0 up to
     * the current key limit.
     */
    private IntSetBuffer createAllKeys() {

        final IntSetBuffer as = new IntSetBuffer();
        as.addRange(0, getTotalKeyCount());

        return as;
    }

    /**
     * 各 Dimension の member 集合で絞り込んだ key 集合を返す。<br>
     * いずれかの member 集合が空の場合は、空集合が返る。
     *
     * @param dimensions IN Dimension の配列。 <br>
     * @param memberSets IN Dimension ごとの member 集合の配列。 <br>
     * @param cache      member 集合から key 集合への変換結果のキャッシュ。
     * @return key の抜粋集合<br>
     * @throws IllegalStateException : 絞込結果の key 集合が得られなかった場合。
     */
    private AbstractIntSet searchKeysImpl(
        final Dimension2[] dimensions,
        final AbstractIntSet[] memberSets,
        final DimensionMapCache cache) {

        logger.log("003");

        final int dimensionCount;

        // 絞込対象 Dimension の判別と並べ替え用に使用される。
        final int[] dim1;
        final int[] dim2;
        final int[] dim3;
        final int[] dim4;

        int one = 0;
        int two = 0;
        int thr = 0;
        int fou = 0;

        int count;

        dimensionCount = memberSets.length;

        dim1 = new int[dimensionCount];
        dim2 = new int[dimensionCount];
        dim3 = new int[dimensionCount];
        dim4 = new int[dimensionCount];

        int i = 0;
        for (; i < dimensionCount; ++i) {
            final Dimension2 d = dimensions[i];
            count = ((IntSet) memberSets[i]).size();
            // A dimension that selects nothing rules out every key, so the search returns the
            // empty set without touching the index.
            if (count == 0) {
                // can't search for any key when the member-intersection become 0...
                return AbstractIntSet.empty();
            }
            final int ms = d.getMembers().size();
            // Threshold for the groups; e.g. a dimension with 500 members gives t = 50. One member
            // goes to dim1, fewer than 50 to dim2, more than 450 to dim3, and the rest to dim4.
            // With 50 members, t is 10.
            final int t = Math.max(
                10, ms / 10);
            if (count == 1) {
                dim1[one++] = i;
            } else if (count < t) {
                dim2[two++] = i;
            } else if (count > ms - t) {
                dim3[thr++] = i;
            } else {
                dim4[fou++] = i;
            }
        }

        // 絞込中の key 集合 (null は全ての key を表す)。
        IntSet ledgerMemberSets = null;

        int totalKeyCount = getTotalKeyCount();
        logger.traceWithInt("TOTAL KEY COUNT", totalKeyCount);

        boolean proceed = true;

        logger.trace(
            "RUNNING SEARCHING EXISTING KEY-STEP(0).");

        // proceed is re-evaluated after each reduction and is never reset. Once the running set is
        // empty, every remaining dimension in all four groups is skipped.
        for (i = 0; i < one && proceed; proceed = shouldContinue(ledgerMemberSets), ++i) {
            final int dim = dim1[i];
            final Dimension2 d = dimensions[dim];
            ledgerMemberSets = mode.reduce(this, KeySearchMode.INTERSECTION, dim, d, memberSets[dim],
                ledgerMemberSets, cache);
            logReduction(d, ledgerMemberSets);
        }

        logger.trace(
            "RUNNING SEARCHING EXISTING KEY-STEP(1).");

        for (i = 0; i < two && proceed; proceed = shouldContinue(ledgerMemberSets), ++i) {
            final int dim = dim2[i];
            final Dimension2 d = dimensions[dim];
            ledgerMemberSets = mode.reduce(this, KeySearchMode.UNION_INTERSECTION, dim, d, memberSets[dim],
                ledgerMemberSets, cache);
            logReduction(d, ledgerMemberSets);
        }

        logger.trace(
            "RUNNING SEARCHING EXISTING KEY-STEP(2).");

        for (i = 0; i < thr && proceed; proceed = shouldContinue(ledgerMemberSets), ++i) {
            final int dim = dim3[i];
            final Dimension2 d = dimensions[dim];
            ledgerMemberSets = mode.reduce(this, KeySearchMode.EXCLUSION, dim, d, memberSets[dim],
                ledgerMemberSets, cache);
            logReduction(d, ledgerMemberSets);
        }

        logger.trace(
            "RUNNING SEARCHING EXISTING KEY-STEP(3).");

        for (i = 0; i < fou && proceed; proceed = shouldContinue(ledgerMemberSets), ++i) {
            final int dim = dim4[i];
            final Dimension2 d = dimensions[dim];
            ledgerMemberSets = mode.reduce(this, KeySearchMode.SEQUENTIAL_CHECK, dim, d, memberSets[dim],
                ledgerMemberSets, cache);
            logReduction(d, ledgerMemberSets);
        }

        // Still null only when no reduction ran, for example when memberSets is empty.
        if (ledgerMemberSets == null) {
            throw new IllegalStateException(
                "Reduced ledger key set is empty!");
        }

        if (logger.isInfoEnabled()) {
            logger.log("004", new Object[]{totalKeyCount,
                ledgerMemberSets.size()});
        }

        return ledgerMemberSets.optimize();
    }

    private void logReduction(final Dimension2 dimension,
                              final IntSet result) {

        if (!logger.isTraceEnabled()) {
            return;
        }

        logger.trace("REDUCING BY DIMENSION :" + dimension.label());
        if (result == null) {
            logger.trace(" INTERIM KEY COUNT :  UNKNOWN");
        } else {
            logger.trace(" INTERIM KEY COUNT : " + result.size());
        }
    }

    /**
     * null means all keys, so narrowing continues; an empty set stops all further reductions.
     */
    private boolean shouldContinue(final IntSet set) {
        if (set == null) {
            return true;
        } else {
            return set.size() > 0;
        }
    }

    /**
     * 単一 member の集合に対応する key 集合との共通部分を生成する。
     */
    IntSet intersect(final int dim,
                     final AbstractIntSet memberSet,
                     final IntSet ledgerMemberSets) {

        // Only a single-member selection is accepted, because the key set is read directly from
        // that one member's index entry.
        if (memberSet.size() != 1) {
            throw new IllegalArgumentException(
                "Intersection Approach can be applied only to single-member memberSets.");
        }

        int memberId = memberSet.toArray()[0];

        // A member id with no index entry yields an empty set, so the intersection is empty.
        return combine(getMemberSet(memberSetsOf(dim), memberId), ledgerMemberSets);
    }

    /**
     * 絞込結果の共通部分集合を生成する。
     */
    IntSet intersectCached(
        final int dim,
        final AbstractIntSet memberSet,
        final IntSet ledgerMemberSets,
        DimensionMapCache cache) {

        final AbstractIntSet inc = cachedMemberSet(dim, memberSet, cache);
        return combine(inc, ledgerMemberSets);
    }

    /**
     * The cache is keyed by the member set itself. On a miss, the result is the union of the index
     * entries of every member in the set, stored in optimized form for the next search with the
     * same selection.
     */
    private AbstractIntSet cachedMemberSet(
        final int dim,
        final AbstractIntSet memberSet,
        DimensionMapCache cache) {

        final ConcurrentMap<AbstractIntSet, AbstractIntSet> memberSetMap = cache.mapFor(dim);

        AbstractIntSet result = memberSetMap.get(memberSet);
        if (result == null) {

            final IntKeyedHashMap<AbstractIntSet> memberSetsOfDim = memberSetsOf(dim);
            final IntSetBuffer me = new IntSetBuffer();

            memberSet.forEach(k -> {
                me.unionWith(getMemberSet(memberSetsOfDim, k));
            });

            result = me.optimize();

            memberSetMap.put(memberSet, result);
        }

        return result;
    }

    /**
     * A null running set is replaced by inc. Otherwise the intersection is done in place on
     * whichever side is a buffer view. When neither side is a buffer view, a new buffer is built
     * so that neither input is modified.
     */
    private IntSet combine(final IntSet inc,
                           IntSet ledgerMemberSets) {

        if (ledgerMemberSets == null) {
            ledgerMemberSets = inc;
        } else if (ledgerMemberSets.isBufferView()) {
            ledgerMemberSets.asBuffer().intersectWith(inc);
        } else if (inc.isBufferView()) {
            inc.asBuffer().intersectWith(ledgerMemberSets);
            ledgerMemberSets = inc;
        } else {
            ledgerMemberSets = new IntSetBuffer(ledgerMemberSets);
            ((IntSetBuffer) ledgerMemberSets).intersectWith(inc);
        }

        return ledgerMemberSets;
    }

    /**
     * 絞込結果集合に対し、除外結果を適用する。
     *
     * @param dim
     * @param dimension
     * @param memberSet
     * @param keys nullable
     * @return
     */
    IntSet unionWith(
        final int dim,
        final Dimension2 dimension,
        final AbstractIntSet memberSet,
        final IntSet keys) {

        final IntSetBuffer resultSet = toMutable(keys);

        final IntSetBuffer toConcat = new IntSetBuffer();
        final IntKeyedHashMap<AbstractIntSet> memberSetMap = memberSetsOf(dim);

        memberSetMap.collectKeys(toConcat);

        toConcat.minusWith(memberSet);
        toConcat.forEach(k -> resultSet.minusWith(getMemberSet(memberSetMap, k)));
        return resultSet;
    }

    /**
     * @param dim
     * @param memberSet
     * @param sourceKeys nullable
     * @return
     */
    IntSet filterBy(
        final int dim,
        final AbstractIntSet memberSet,
        final IntSet sourceKeys) {

        final IntSetBuffer resultSet = toMutable(sourceKeys);

        final MemberIdExtractor ev = blockSize.extractorOf(dim);

        resultSet.forEach(k -> {
            if (memberSet.contains(ev.memberIdOf(k)) == false) {
                resultSet.remove(k);
            }
        });

        return resultSet;
    }

    /**
     * null becomes a new buffer of all keys, and a buffer view is returned as is, so later changes
     * modify that same buffer. Anything else is copied.
     */
    private IntSetBuffer toMutable(final IntSet keys) {

        final IntSetBuffer resultSet;
        if (keys == null) {
            resultSet = createAllKeys();
        } else if (keys.isBufferView()) {
            resultSet = keys.asBuffer();
        } else {
            resultSet = new IntSetBuffer(keys);
        }

        return resultSet;
    }

    private IntKeyedHashMap<AbstractIntSet> memberSetsOf(final int dim) {
        return indexes[dim];
    }

    private AbstractIntSet getMemberSet(final IntKeyedHashMap<AbstractIntSet> memberSetMap, final int m) {

        AbstractIntSet result = memberSetMap.get(m);
        if (result == null) {
            result = AbstractIntSet.empty();
        }
        return result;
    }

    /**
     * The same cache is passed through to every cached reduction, so results for identical
     * selections are shared across calls that use it.
     */
    IntSet searchExistingKeys(final Dimension2[] dimensions,
                               final IntSet[] memberIdSets,
                               final DimensionMapCache cache) {
        // The cache keys its entries by immutable member sets. Each is a copy: optimizing a buffer
        // empties it, and the caller hands the same sets to every block's index.
        final AbstractIntSet[] memberSets = new AbstractIntSet[memberIdSets.length];
        for (int i = 0; i < memberSets.length; i++) {
            memberSets[i] = new IntSetBuffer(memberIdSets[i]).optimize();
        }
        return searchKeysImpl(dimensions, memberSets, cache);

    }
}
