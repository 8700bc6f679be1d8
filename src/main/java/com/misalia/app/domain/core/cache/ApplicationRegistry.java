/*
 * Holds an immutable snapshot of the application records read from the database: one ordered list
 * plus two hash indexes, one by application id and one by user id. load reads all rows and
 * converts each into a PlaceRecord, and the constructor wraps the list and builds both indexes
 * from it. Instances are handed out through a static pooled CachedValue. getCachedHolder rebuilds
 * that holder when the master service reports a different definition version, or after reset has
 * cleared it. Every read and write of the static holder and version runs under the class lock.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.app.api.core.service.MasterService;
import com.misalia.basis.label.UuidValue;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.ArrayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * DBから読み出したアプリケーションの一覧をキャッシュするクラスです。
 */
public final class ApplicationRegistry {
    /** キャッシュを生成した時点のバージョンです。 */
    private static UuidValue cachedVersion;
    /** キャッシュです。 */
    private static CachedValue<ApplicationRegistry> cachedHolder;

    /** データベース接続を提供する接続プロバイダです。*/
    @Inject
    static SessionLifecycle connectionProvider;

    /** プールに保持するインスタンスの数です。 */
    private static final int POOL_SIZE = 2;

    /**
     * インスタンスが保持されたキャッシュを取得します。
     *
     * @return インスタンスが保持されたキャッシュ。
     */
    static synchronized CachedValue<ApplicationRegistry> getCachedHolder() {

        final MasterService masterService
                = ServiceLocator.lookup(MasterService.class);
        // The definition version is fetched on every call, so each caller pays one service lookup
        // even when the holder is reused.
        final UuidValue currentVersion = masterService.getDefinition();

        // A null holder forces a rebuild even when the version is unchanged, which is how reset
        // takes effect.
        if (null == cachedHolder
                || ArrayUtil.differs(cachedVersion, currentVersion)) {
            cachedHolder = createHolder();
            // The version is stored only after createHolder returns, so if building fails the old
            // version stays and the next call retries.
            cachedVersion = currentVersion;
        }

        return cachedHolder;
    }

    /**
     * 管理しているインスタンスを削除します。
     */
    static synchronized void reset() {
        // Only the holder is cleared; cachedVersion keeps its value but is ignored while the
        // holder is null.
        cachedHolder = null;
    }

    /**
     * アプリケーション情報を取得します。
     *
     * @param id アプリケーションID。
     * @return アプリケーション情報。
     */
    public PlaceRecord getApplicationById(
            final com.misalia.app.model.security.mfa.MultiFactorAuthId id) {
        // Returns null when no application has this id.
        return this.applicationsById.get(id);
    }

    /**
     * アプリケーション情報を取得します。
     *
     * @param userId ユーザーID。
     * @return アプリケーション情報。
     */
    public PlaceRecord getApplicationByUser(
            final com.misalia.app.api.domain.model.UserAccountId userId) {
        // Returns null when the user has no application; if several records share a user id, the
        // one latest in the list wins.
        return this.applicationsByUser.get(userId);
    }

    /**
     * アプリケーションの一覧を取得します。
     *
     * @return アプリケーションの一覧。
     */
    public List<PlaceRecord> getApplications() {
        return this.applications;
    }

    /**
     * アプリケーションの個数を取得します。
     *
     * @return アプリケーションの個数。
     */
    public long getApplicationCount() {
        // The list size is an int, widened to long.
        return this.applications.size();
    }

    /**
     * キャッシュを生成します。
     *
     * @return 生成したキャッシュ。
     */
    private static CachedValue<ApplicationRegistry> createHolder() {
        final ApplicationRegistryFactory factory = new ApplicationRegistryFactory();
        // Each rebuild creates a new factory and a pool that keeps POOL_SIZE (2) instances over
        // the injected connection provider.
        return new CachedValue<>(connectionProvider, factory, POOL_SIZE);
    }

    /**
     * レコードから読み込みます。
     *
     * @return レコードから読み込んだインスタンス。
     */
    static ApplicationRegistry load() {
        // With no rows, the result is a registry with an empty list and empty indexes.
        final List<FactorRecord> records = FactorRecord.findAll();

        // The list is presized to the row count and keeps the order in which the records were
        // returned.
        final List<PlaceRecord> list = new ArrayList<>(records.size());
        for (final FactorRecord record : records) {
            list.add(toApplication(record));
        }

        return new ApplicationRegistry(list);
    }

    /**
     * インスタンス生成子です。
     *
     * @param list アプリケーションのリスト。
     */
    private ApplicationRegistry(List<PlaceRecord> list) {
        // The list is wrapped, not copied, so the three views share the same PlaceRecord objects.
        this.applications = Collections.unmodifiableList(list);
        // Both indexes are filled from the same list before the constructor returns, so they match
        // the list exactly.
        this.applicationsById = indexById(list);
        this.applicationsByUser = indexByUser(list);
    }

    /** アプリケーションの一覧です。 */
    private final List<PlaceRecord> applications;
    /** ID毎のアプリケーションです。 */
    private final Map<com.misalia.app.model.security.mfa.MultiFactorAuthId, PlaceRecord> applicationsById;

    /**
     * ID毎にアプリケーションを索引化します。
     *
     * @param applications アプリケーションのリスト。
     * @return ID毎のアプリケーション。
     */
    private Map<com.misalia.app.model.security.mfa.MultiFactorAuthId, PlaceRecord> indexById(
            final List<PlaceRecord> applications) {

        final Map<com.misalia.app.model.security.mfa.MultiFactorAuthId, PlaceRecord> map
                = new HashMap<>(applications.size());
        for (final PlaceRecord application : applications) {
            // A duplicate id replaces the earlier entry, so the index can hold fewer entries than
            // the list.
            map.put(application.getId(), application);
        }
        return map;
    }

    /** ユーザーID毎のアプリケーションです。 */
    private final Map<com.misalia.app.api.domain.model.UserAccountId, PlaceRecord> applicationsByUser;

    /**
     * ユーザーID毎にアプリケーションを索引化します。
     *
     * @param applications アプリケーションのリスト。
     * @return ユーザーID毎のアプリケーション。
     */
    private Map<com.misalia.app.api.domain.model.UserAccountId, PlaceRecord> indexByUser(
            final List<PlaceRecord> applications) {

        final Map<com.misalia.app.api.domain.model.UserAccountId, PlaceRecord> map
                = new HashMap<>(applications.size());
        for (final PlaceRecord application : applications) {
            map.put(application.getUserId(), application);
        }
        return map;
    }

    /**
     * アプリケーションに変換します。
     *
     * @param record レコード。
     * @return アプリケーション。
     */
    private static PlaceRecord toApplication(final FactorRecord record) {
        // The arguments must follow the order of PlaceRecord's constructor: id, details, user id,
        // secret text and registration time.
        return new PlaceRecord(
                record.getIdentifier(),
                record.getDetails(),
                record.getUserIdValue(),
                record.getSecretKeyText(),
                record.getRegisteredAtTime());
    }
}
