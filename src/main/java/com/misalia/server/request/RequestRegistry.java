/*
 * Keeps submitted request tasks under random UUIDs so callers can look them up after submitting,
 * and register also hands each task to the thread pool. Every public method is synchronized on the
 * registry and first calls sweepExpired. At most once a minute, that sweep evicts tasks that
 * finished five or more minutes ago, draining their queues first.
 */
package com.misalia.server.request;

import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.server.RequestRecord;
import com.misalia.basis.util.concurrent.ThreadPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 処理要求 (リクエスト) を保持しているクラスです。
 */
@Singleton
public final class RequestRegistry {
	/**
	 * A plain HashMap, guarded by this instance's monitor through the synchronized methods.
	 */
	private final Map<UUID, RequestTask> requests = new HashMap<>();
	private final ThreadPool threadPool;

	/** リクエスト情報の有効期限 (ミリ秒) です。 */
	private static final long EXPIRY_MILLIS = 5 * 60 * 1000; // 5 minutes

	@Inject
	public RequestRegistry(
			ThreadPool threadPool) {
		this.threadPool = threadPool;
	}

	/**
	 * リクエストを登録します。
	 * 
	 * @param request 処理要求
	 * @return 生成されたリクエスト ID
	 */
	public synchronized UUID register(RequestTask request) {
		sweepExpired();
		UUID uuid = UUID.randomUUID();
		requests.put(uuid, request);
		threadPool.submit(request);
		return uuid;
	}

	/**
	 * リクエストを取得します。
	 * 
	 * @param id リクエスト ID
	 * @return リクエスト ID に対応するリクエストです。
	 * リクエストが存在しない場合 null が戻ります。
	 */
	public synchronized RequestTask find(UUID id) {
		sweepExpired();
		return requests.get(id);
	}

	/**
	 * リクエストを削除します。
	 * 
	 * @param id リクエスト ID
	 */
	public synchronized void remove(UUID id) {
		sweepExpired();
		requests.remove(id);
	}

	public synchronized List<RequestRecord> listRecords(Locale locale) {
		sweepExpired();

		List<RequestRecord> result = new ArrayList<>();
		for (Map.Entry<UUID, RequestTask> entry : requests.entrySet()) {
			UUID id = entry.getKey();
			RequestTask task = entry.getValue();
			result.add(task.toRecord(id, locale));
		}
		// Reverses whatever order RequestRecord.COMPARATOR defines.
		result.sort(Collections.reverseOrder(RequestRecord.COMPARATOR));
		return result;
	}

	/**
	 * Starts at zero, so the first call to any public method always sweeps.
	 */
	private long lastSweepTime = 0;

	/**
	 * 有効期限が切れたエントリーを削除します。
	 */
	private void sweepExpired() {
		long millis = TimestampValue.now().getMillis();
		// For example, after a sweep at 100000 ms, a call at 150000 returns here, while a call at
		// 160000 sweeps again.
		if (millis < lastSweepTime + 1 * 60 * 1000) // 1 minute
			return;
		Set<UUID> ids = new HashSet<>();
		TimestampValue overTime = new TimestampValue(millis - EXPIRY_MILLIS);
		for (Map.Entry<UUID, RequestTask> entry : requests.entrySet()) {
			RequestTask task = entry.getValue();
			// Tasks still running have no finish time and are never evicted.
			if (task.getFinishedAt() == null)
				continue;
			// The comparison uses <=, so a task that finished exactly five minutes ago counts as
			// expired.
			if (task.getFinishedAt().compareTo(overTime) <= 0)
				ids.add(entry.getKey());
		}
		evict(ids);
		lastSweepTime = millis;
	}

	/**
	 * 登録済みのリクエストを削除します。
	 */
	private void evict(Set<UUID> ids) {
		for (UUID id : ids) {
			RequestTask task = requests.get(id);
			if (task == null)
				continue;
			// Drain reads up to the end marker, which run offers right after setting finishedAt.
			// It runs while this registry's lock is held.
			task.drain();
			requests.keySet().remove(id);
		}
	}
}
