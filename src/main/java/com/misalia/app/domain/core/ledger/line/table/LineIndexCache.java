/*
 * Interns sorted member-id layouts, so chunks with equal layouts share one instance, and counts
 * requests for each layout. After threshold interns it evicts, on the shared thread pool, layouts
 * requested fewer than 4 times. Evicting a layout only drops it from the cache; chunks that
 * already reference it keep using it.
 */
package com.misalia.app.domain.core.ledger.line.table;

import com.misalia.basis.util.concurrent.ThreadPool;
import com.misalia.basis.util.concurrent.ThreadPoolHolder;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

final class LineIndexCache {

	public LineIndexCache()
	{
		this(DEFAULT_THRESHOLD);
	}

	LineIndexCache(
		int evictionThreshold)
	{
		threshold = evictionThreshold;
	}
	
	SortedIntSet intern(
		SortedIntSet set)
	{
		insertCount++;

		maybeEvict();
		
		// Equal layouts map to the first instance stored, and that instance is returned.
		CacheEntry entry =
			entries.computeIfAbsent(
				set, CacheEntry::new);
		
		entry.hits++;
		
		return entry.key;
	}

	// Once enough lookups have accumulated, drops rarely used layouts in the background.
	private void maybeEvict()
	{
		if (insertCount < threshold)
			return;
		
		if (pendingEviction != null) {
			// While an eviction is still running, the counter drops by 1024. With the default
			// threshold of 1,048,576, the check runs again after 1024 more interns.
			if (!pendingEviction.isDone()) {
				insertCount -= 1024;
				return;
			}
		}
		
		insertCount = 0;
		
		pendingEviction =
			pool.submit(() -> {
				// Collected first and removed afterwards, so the map is not changed while its
				// values are being walked.
				List<SortedIntSet> infrequentKeys =
					new LinkedList<>();
				
				for (CacheEntry entry :
						entries.values())
				{
					if (entry.hits < 4)
						infrequentKeys
							.add(entry.key);
				}
				
				for (SortedIntSet key :
						infrequentKeys)
				{
					entries.remove(key);
				}
			});
	}

	private final ConcurrentHashMap<SortedIntSet, CacheEntry> entries =
		new ConcurrentHashMap<>();

	private final ThreadPool pool =
		ThreadPoolHolder
			.getThreadPool();

	private static final int DEFAULT_THRESHOLD = 1_048_576;

	private final long threshold;

	private int insertCount;

	private Future pendingEviction;

}
