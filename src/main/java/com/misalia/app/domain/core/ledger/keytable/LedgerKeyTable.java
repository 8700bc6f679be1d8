/*
 * Maps member id tuples to integer keys, spread across a growing array of blocks that each cover
 * blockSize consecutive keys. Each block is a ShiftedLedgerKeyIndex that adds its offset to its
 * local keys, so a key's block is keyId / blockSize. A read-write lock guards the array. Searches
 * and key-to-tuple lookups run under the read lock, while key assignment and index construction
 * run under the write lock. Before each search, any block that is not fully built is constructed
 * in parallel on the shared thread pool.
 */
package com.misalia.app.domain.core.ledger.keytable;

import com.misalia.app.common.assign.KeyAssigner;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.ledgerindexing.IndexingMethod;
import com.misalia.basis.diagnostics.TraceSection;
import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.server.LockUtil;
import com.misalia.basis.server.LockUtil.UnLocker;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.concurrent.ConcurrencyUtil;
import com.misalia.basis.util.concurrent.ThreadPool;
import com.misalia.basis.util.concurrent.ThreadPoolHolder;
import com.misalia.app.common.localledger.IndexMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LedgerKeyTable {

	private final static Class logClass = LedgerKeyTable.class;

	private static final MessageLogger LOGGER = new MessageLogger(logClass, LogCodes.logger);

	/**
	 * 2 raised to the 16th power, that is 65,536 entries per chunk.
	 */
	static final int CHUNK_SIZE = 2 * 2 * 2 * 2 * 2 * 2 * 2 * 2 * 2 * 2 * 2 * 2 * 2 * 2 * 2 * 2;
	/**
	 * Mutable copy that is passed to each new block; it starts at CHUNK_SIZE.
	 */
	static int chunkSize = CHUNK_SIZE;

	/**
	 * Default keys per block: 8 × 1024 × 1024 = 8,388,608.
	 */
	private final static int MAX_INDEX_SIZE = 1024 * 1024 * 8;

	private final IndexMapper dimensionMapper;

	private final int keyCount;
	private final IndexingMethod indexingMethod;

	private final KeySearchMode mode;

	/**
	 * Never empty after construction, because reset always appends one block, which lastIndex
	 * relies on.
	 */
	ShiftedLedgerKeyIndex[] indexes = new ShiftedLedgerKeyIndex[0];

	private final int blockSize;

	private final ReadWriteLock lock = new ReentrantReadWriteLock();

	private final ThreadPool threadPool = ThreadPoolHolder.getThreadPool();

	LedgerKeyTable(int keyCount, IndexingMethod indexingMethod, IndexMapper dimensionMapper) {
		this(keyCount, indexingMethod, dimensionMapper, KeySearchMode.OPTIMIZED, MAX_INDEX_SIZE);
	}

	LedgerKeyTable(int keyCount, IndexingMethod indexingMethod, IndexMapper dimensionMapper,
			KeySearchMode mode, int blockSize) {
		this.keyCount = keyCount;
		this.indexingMethod = indexingMethod;
		this.dimensionMapper = dimensionMapper;

		this.mode = mode;
		this.blockSize = blockSize;
		reset();
	}

	/**
	 * Without a dense dimension (index below zero) every key dimension counts; with one, the dense
	 * dimension is left out, so 4 keys give 3.
	 */
	public int getNextKeyIndex() {
		return getDenseDimensionIndex() < 0 ? getKeyCount() : getKeyCount() - 1;
	}

	public int getKeyCount() {
		return keyCount;
	}

	IndexMapper getDimensionMapper() {
		return dimensionMapper;
	}

	public int getDenseDimensionIndex() {
		return indexingMethod.densePhysicalDimensionIndex();
	}

	public IndexingMethod getIndexingMethod() {
		return indexingMethod;
	}

	/**
	 * アトミックにアサイン
	 */
	public void assignKeys(int[][] tuples, KeyAssigner keyAssigner) {
		// A pool task produces the assignments and this thread consumes them. The write lock is
		// held for the whole exchange, so no search sees a half-assigned state.
		LinkedBlockingQueue<KeyAssignment> assignments = new LinkedBlockingQueue<>();
		try {
			try (UnLocker lock = LockUtil.lock(this.lock.writeLock())) {
				Future<?> future = threadPool.submit(new KeyAssignmentTask(this, assignments, tuples));

				try {
					KeyAssignment keyAssignment = ConcurrencyUtil.take(assignments);
					// Stops at the NULL sentinel. The check uses record equality, so it compares
					// values rather than identity.
					while (!keyAssignment.equals(KeyAssignment.NULL)) {
						keyAssigner.assign(keyAssignment.index(), keyAssignment.key());
						keyAssignment = ConcurrencyUtil.take(assignments);
					}
				} finally {
					// Runs even if a take or an assign throws, so the producer task is always
					// awaited; a non-null task result is treated as failure.
					if (future.get() != null) {
						throw new RuntimeException("KeyFinder not successfully finished!");
					}
				}
			}

		} catch (InterruptedException | ExecutionException e) {
			// Checked exceptions from waiting or from the task are rethrown unchecked.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Converts only the first keyIdListSize keys, and memberIdTuples needs at least that many
	 * rows.
	 */
	public void fillMemberIdTuples(int[] keyIdList, int keyIdListSize, int[][] memberIdTuples) {

		int index = 0;
		for (int keyId : keyIdList) {
			if (index >= keyIdListSize) {
				break;
			}
			toMemberIdTuple2(keyId, memberIdTuples[index++]);
		}
	}

	public void toMemberIdTuple2(int keyId, int[] memberIdTuple) {
		try (UnLocker lock = LockUtil.lock(this.lock.readLock())) {
			// Finds the block by integer division; with the default block size, key 9,000,000
			// falls in block 1.
			int blockIndex = keyId / blockSize;
			if (blockIndex >= indexes.length) {
				// A key beyond the last block leaves memberIdTuple untouched.
				return;
			}

			indexes[blockIndex].toMemberIdTuple(keyId, memberIdTuple);
		}

	}

	/**
	 * 
	 * @param keyContext
	 *          ブロックごとにひとつのIDを持つ(ブロックの数だけ長さがある)
	 */
	public IntSet[] searchExistingKeys(Dimension2[] queryDimensions,
			IntSet[] memberIdTuples, CacheGroup keyContext) {
		LOGGER.trace("RUNNING SEARCHING EXISTING KEY.");
		// The read lock can be released and taken again inside ensureConstructed, but it is held
		// again before the loop reads indexes.
		try (UnLocker lock = LockUtil.lock(this.lock.readLock())) {
			ensureConstructed();
			IntSet[] keyIdSets = new IntSet[indexes.length];

			int index = 0;
			for (ShiftedLedgerKeyIndex keyIndex : indexes) {
				// Each block gets its own cache from keyContext, looked up by the block's
				// position.
				DimensionMapCache blockContext = keyContext.cacheFor(index);

				IntSet keyIdSet = keyIndex.searchExistingKeys(queryDimensions, memberIdTuples,
						blockContext);
				keyIdSets[index++] = keyIdSet;
			}
			return keyIdSets;
		} finally {
			LOGGER.trace("ENDED SEARCHING EXISTING KEY.");
		}
	}

	private void ensureConstructed() {
		// Only the last block is checked. When it is not built, constructIndexes also rebuilds any
		// earlier block that is not fully constructed.
		if (isLastIndexConstructed()) {
			return;
		}
		TraceSection.begin();
		try {
			constructIndexes();
		} finally {
			TraceSection.end();
		}
	}

	public IntSet[] searchKeys(Dimension2[] queryDimensions, IntSet[] memberIdTuples) {
		// Uses a fresh, empty cache group for every call, so nothing is reused between searches.
		return searchExistingKeys(queryDimensions, memberIdTuples,
				new CacheGroup());
	}

	private void constructIndexes() {
		// Switches from the caller's read lock to the write lock; the read lock is taken again before leaving.
		lock.readLock().unlock();
		try (UnLocker lock = LockUtil.lock(this.lock.writeLock())) {
			try {
				List<Future<?>> futures = new ArrayList<>(indexes.length);

				try {
					LOGGER.log("001");
					for (ShiftedLedgerKeyIndex index : indexes) {
						// Another thread may have built some blocks while the read lock was
						// released, so those are skipped here.
						if (!index.isFullyConstructed()) {
							Future<?> futBottomIndexer = //
									threadPool.submit(new LedgerKeyIndexConstructor(index));
							futures.add(futBottomIndexer);
						}
					}

				} finally {
					// Waits for every submitted build even if submitting failed.
					ConcurrencyUtil.awaitAll(futures);
					futures.clear();
				}
				LOGGER.log("002");
			} catch (RuntimeException | Error e) {
				// On failure every block is dropped and replaced by a single fresh one, then the
				// error is rethrown.
				reset();
				throw e;
			} finally {
				// The read lock is taken while the write lock is still held, which downgrades the
				// lock and keeps the caller's unlock balanced.
				LockUtil.lock(this.lock.readLock());
			}
		}
	}

	private void reset() {
		// Leaves exactly one empty block at offset 0.
		indexes = new ShiftedLedgerKeyIndex[0];
		appendIndex();
	}

	final ShiftedLedgerKeyIndex lastIndex() {
		return this.indexes[this.indexes.length - 1];
	}

	private boolean isLastIndexConstructed() {
		return lastIndex().isFullyConstructed();
	}

	final void appendIndex() {
		int indexCount = this.indexes.length;
		ShiftedLedgerKeyIndex[] newIndexes = new ShiftedLedgerKeyIndex[indexCount + 1];
		System.arraycopy(this.indexes, 0, newIndexes, 0, indexCount);
		// The new block starts right after the existing ones; with the default size, a third block
		// starts at 2 × 8,388,608 = 16,777,216.
		int offset = this.blockSize * indexCount;
		newIndexes[newIndexes.length - 1] = new ShiftedLedgerKeyIndex(offset, new LedgerKeyIndex(getNextKeyIndex(), mode,
				blockSize, chunkSize));
		this.indexes = newIndexes;
	}

}
