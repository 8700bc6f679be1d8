/*
 * Keeps one cached settings object per Content key in a shared static map and hands out its Item.
 * resolve goes through getOrCreate, which returns the existing CachedValue for the key or builds
 * one around an ApplicationSettingsLoader. create reads the key's FormRecord through a session
 * from the injected SessionLifecycle and wraps the record's form view.
 */
package com.misalia.app.domain.core.submission;

import java.util.Map;

import javax.inject.Inject;

import com.misalia.app.api.model.form.Content;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.form.Item;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.util.collection.CacheMap;

/**
 * アプリケーションごとの {@link Item} をキャッシュする
 */
public final class CachedSettings {

	/**
	 * アプリケーションごとのキャッシュエントリー
	 */
	private static final Map<Content, CachedValue<CachedSettings>> cache = new CacheMap();

	/** キャッシュエントリーに渡す設定値 */
	private static final int SCOPE = 2;

	/**
	 * Static injection point shared by createEntry and getScheduler; it has to be set before
	 * either runs, otherwise the call through it throws NullPointerException.
	 */
	@Inject
	static SessionLifecycle ledgerProvider;

	/**
	 * キャッシュから設定値を取得する
	 * 
	 * @param applicationId アプリケーションのキー
	 * @return 設定値
	 */
	static final Item resolve(final Content applicationId) {
		// get() on the entry yields the cached CachedSettings, whose Item is returned.
		return getOrCreate(applicationId).get().getValue();
	}

	/**
	 * キャッシュエントリーを取得する
	 * <p>
	 * 存在しない場合は作成してキャッシュに追加する
	 * 
	 * @param applicationId アプリケーションのキー
	 * @return キャッシュエントリー
	 */
	private static final CachedValue<CachedSettings> getOrCreate(final Content applicationId) {
		// Locking on the map makes the lookup and the put one step, so two threads asking for the
		// same key at once share one entry instead of each building and storing its own.
		synchronized (cache) {
			CachedValue<CachedSettings> settings = cache.get(applicationId);
			if (settings == null) {
				settings = createEntry(applicationId);
				cache.put(applicationId, settings);
			}
			return settings;
		}
	}

	/**
	 * キャッシュエントリーを作成する
	 * @param applicationId アプリケーションのキー
	 * @return 作成したキャッシュエントリー
	 */
	private static final CachedValue<CachedSettings> createEntry(final Content applicationId) {
		final ApplicationSettingsLoader loader = new ApplicationSettingsLoader(applicationId);
		return new CachedValue<>(ledgerProvider, loader, SCOPE);
	}

	/**
	 * データベースセッションを取得する
	 * 
	 * @return データベースセッション
	 */
	static final DbSession getScheduler() {
		return ledgerProvider.requireSession();
	}

	/**
	 * {@link FormRecord} を読み込み、設定を作成する
	 * 
	 * @param applicationId アプリケーションのキー
	 * @return 作成した設定
	 */
	static final CachedSettings create(final Content applicationId) {
		// A session is requested on each call; the record's form list supplies the edition key,
		// and its form view becomes the Item returned by getValue.
		final FormRecord record = getScheduler().loadEntity(FormRecord.class, applicationId);
		final ApplicationId domainKey = record.getFormList().getEdition();
		return new CachedSettings(domainKey, record.toFormView());
	}

	private final ApplicationId domainKey;

	private final Item item;

	private CachedSettings(final ApplicationId domainKey, final Item item) {
		this.domainKey = domainKey;
		this.item = item;
	}

	/**
	 * 設定値を求める
	 * 
	 * @return 設定値
	 */
	public Item getValue() {
		return item;
	}

}
