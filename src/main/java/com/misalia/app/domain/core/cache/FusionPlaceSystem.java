/*
 * Keeps the single system settings record and a change counter. getInstance caches only the
 * record's id under a lock and loads the entity by that id on each call; requireInstance turns a
 * missing record into an exception, and clear deletes every record, resets the dependent caches
 * and drops the cached id. setPlace and resetPlace change the custom locales, advance the counter,
 * whose value is the record's generation read and written through CounterStore, and commit. The
 * SystemRecord methods answer the settings cache from existing properties.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.app.common.constraint.PatternSet;
import com.misalia.app.common.permission.PermissionChecker;
import com.misalia.app.common.permission.PermissionCheckerFactory;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.codec.Counter;
import com.misalia.basis.util.codec.CounterSnapshot;
import com.misalia.basis.util.lang.Charsets;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 都市群設定のデータベース実装。
 *
 */
public final class FusionPlaceSystem extends SystemSettings implements com.misalia.app.domain.system.model.SystemRecord {

    static int getCount() {

        // Goes through requireInstance, so it throws IllegalStateException when no record exists.
        return FusionPlaceSystem.requireInstance().getGenerationValue();
    }

    private static void setCount(final int cnt) {

        final FusionPlaceSystem s = FusionPlaceSystem.requireInstance();
        s.setGeneration(cnt);
    }

    /**
     * インスタンス取得
     *
     * @return 存在しないなら、null
     */
    public static FusionPlaceSystem getInstance() {

        // Assigned inside the lock and used after it, so the entity load runs without holding the
        // lock.
        final FusionPlaceId tmpId;

        // IDのみをキャッシュし、インスタンスはそのIDで毎回取得する

        synchronized (FusionPlaceSystem.lock) {
            if (FusionPlaceSystem.cachedInstance == null) {
                // 未キャッシュ　見つかった物をキャッシュしつつ返す
                final FusionPlaceSystem s = FusionPlaceSystem.lookupInstance();
                if (s != null) {
                    // Only a copy of the id is stored, never the entity; a null result stores
                    // nothing, so the next call queries again.
                    FusionPlaceSystem.cachedInstance = s.getIdCopy();
                }
                return s;
            }

            // キャッシュあり IDをローカルにコピー
            tmpId = FusionPlaceSystem.cachedInstance;

            // キャッシュしたIDで再取得
        }
        return FusionPlaceSystem.session().loadEntity(FusionPlaceSystem.class, tmpId);
    }

    private static FusionPlaceSystem lookupInstance() {

        return (FusionPlaceSystem) FusionPlaceSystem.session().findUnique(
                FusionPlaceSystem.classQuery);
    }

    // システムが存在しない場合は例外を投げる
    private static FusionPlaceSystem requireInstance() {

        final FusionPlaceSystem sys = FusionPlaceSystem.getInstance();

        if (sys == null) {
            throw new IllegalStateException(
                    "There must be one and only one " +
                    "FpSystem in a system, Found none.");
        }
        return sys;
    }

    /**
     * システム情報をすべて削除し、キャッシュを破棄する。
     */
    public static void clear() {

        final List<FusionPlaceSystem> ss = FusionPlaceSystem.session().findList(FusionPlaceSystem.classQuery);

        // When no record exists, nothing is committed or reset and the cached id is left as it
        // was.
        if (ss.isEmpty())
            return;

        for (final FusionPlaceSystem sys : ss) {
            FusionPlaceSystem.session().deleteEntity(sys);
        }

        FusionPlaceSystem.session().commit();

        SystemSettings2.reset();

        PlaceRegistry.clearHolder();

        // キャッシュ化IDを削除、次回はDB参照される
        synchronized (FusionPlaceSystem.lock) {
            // Without this, getInstance would keep loading by the id of a deleted record instead
            // of querying again.
            FusionPlaceSystem.cachedInstance = null;
        }
    }

    /**
     * Guards only cachedInstance; getCounter synchronizes on the class instead.
     */
    private static final Object lock = new Object();
    private static final String classQuery = "FROM x IN CLASS " + FusionPlaceSystem.class.getName();

    private static FusionPlaceId cachedInstance;

    //******************************************
    // プロパティ操作
    //******************************************

    /**
     * {@inheritDoc}
     */
    @Override
    public PatternSet getViewOnlyApplicationLabelConstraint() {

        // A missing constraint is reported as PatternSet.EMPTY, never null.
        return ArrayUtil.firstNonNull(
                super.getViewOnlyApplicationLabelConstraint(),
                PatternSet.EMPTY);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PatternSet getAdministrativeUsersOnlyApplicationLabelConstraint() {

        // Follows the same null-to-EMPTY rule as the view-only constraint.
        return ArrayUtil.firstNonNull(
                super.getAdministrativeUsersOnlyApplicationLabelConstraint(),
                PatternSet.EMPTY);
    }

    // 注入された有効ロケールのマップ
    @Inject
    @Named("app_domain.valid_locales")
    static Map<String, Locale> validLocales;

    /**
     * 既定のロケール(日本語、英語)のリストを返す。
     *
     * @return javaが想定するロケールインスタンスのリスト
     */
    private List<Locale> defaultLocales() {

        final List<Locale> valid = new ArrayList<Locale>(2);

        valid.add(Locale.JAPANESE);
        valid.add(Locale.ENGLISH);

        return valid;
    }

    /**
     * Custom entries, split on commas and trimmed, are kept in stored order when validLocales maps
     * them; then each default missing from the list is inserted at the front, and walking the
     * defaults backwards keeps their order. Example: if "fr" and "ja" map to French and Japanese
     * and "xx" is unmapped, "fr, ja, xx" gives [fr, ja]; English is then inserted first and
     * Japanese is already present, giving [en, fr, ja]. With no custom value the result is [ja,
     * en].
     */
    public List<Locale> resolveLocales() {

        // デフォルト保持リスト
        final List<Locale> defaultLocales = this.defaultLocales();

        // 戻り値リスト
        List<Locale> rt = new ArrayList<Locale>();

        // カスタムリスト保持あり
        if (this.getCustomLocalesValue() != null) {

            for (String k :
                    Charsets.split(
                            this.getCustomLocalesValue(),
                            ",")) {

                // An unknown key is dropped without error, and a key listed twice is added twice.
                final Locale o = validLocales.get(k.trim());

                if (o != null)
                    rt.add(o);
            }
        }

        // 含まれていないデフォルトを先頭に追加(逆順)
        for (int i = defaultLocales.size() - 1; i >= 0; i--) {

            final Locale d = defaultLocales.get(i);

            if (!rt.contains(d))
                rt.add(0, d);
        }

        return rt;
    }

    /**
     * 都市群の設定を更新する。
     */
    public void setPlace(final com.misalia.app.domain.system.model.SystemRecord place,
                           final boolean validate) {

        // Only the record itself is accepted; any other SystemRecord fails with ClassCastException.
        final FusionPlaceSystem fp = (FusionPlaceSystem) place;

        // The incoming record's version must equal this entity's revision; otherwise a
        // stale-entity error is thrown before anything changes.
        if (this.getRevision() != fp.getVersion())
            throw EntityErrors.staleEntity(this.getClass(), "fusion_place");

        // When the incoming record has no system info, a factory built with null supplies the
        // checker.
        final PermissionChecker ps = (fp.getSystemInfoValue() == null ? new PermissionCheckerFactory(null)
                : fp.getSystemInfoValue()).create();

        // The lock check applies only when validate is false; with validate true the update goes
        // ahead even when the checker is locked.
        if (!validate)
            if (ps.isLocked())
                throw new MessageException(
                        ErrorMessages.messages.format(ErrorMessages.CODE_015,
                                                         new Object[]{"fusion_place"}));
        // The locales are normalized before they are stored.
        this.setCustomLocales(Charsets.normalize(fp.getCustomLocalesValue()));

        // Advanced before the commit, because CounterStore keeps the counter's value in the
        // record's generation.
        FusionPlaceSystem.getCounter().advance();

        FusionPlaceSystem.session().commit();
    }

    /**
     * Throws when validate is false. Otherwise it restores the default locales (the system
     * information names none) and commits.
     */
    void resetPlace(final boolean validate) {

        if (!validate)
            throw new MessageException(
                    ErrorMessages.messages.format(ErrorMessages.CODE_016,
                                                     new Object[]{"fusion_place"}));

        // Unlike setPlace, no version or lock check runs; with a null value, resolveLocales
        // returns only the defaults.
        this.setCustomLocales(null);

        FusionPlaceSystem.getCounter().advance();

        FusionPlaceSystem.session().commit();
    }

    /**
     * カウンターを取得します。
     *
     * @return カウンター
     */
    public static synchronized CounterSnapshot getCounter() {

        // The snapshot is stored with session().putCached under the class and this fixed key; the
        // method is synchronized so a miss creates and stores one snapshot at a time.
        final String key = "COUNTER";

        final CounterSnapshot e = (CounterSnapshot) FusionPlaceSystem.session().getCached(
                FusionPlaceSystem.class,
                key);

        if (e != null)
            return e;

        final CounterSnapshot fq =
                new CounterSnapshot(
                        new CounterStore());

        FusionPlaceSystem.session().putCached(
                FusionPlaceSystem.class,
                key,
                fq);

        return fq;
    }

    /**
     * The stored generation of the system record, as the value behind {@link #getCounter()}.
     */
    private static final class CounterStore implements Counter {

        @Override
        public int get() {
            // Reads the generation through requireInstance, so using the counter fails with
            // IllegalStateException when no system record exists.
            return FusionPlaceSystem.getCount();
        }

        @Override
        public void set(final int value) {
            FusionPlaceSystem.setCount(value);
        }
    }

    // The system record as the settings cache reads it (SystemRecord).

    @Override
    public FusionPlaceId getSystemId() {
        return getId();
    }

    @Override
    public com.misalia.app.common.permission.PermissionCheckerFactory getPermissionCheckerFactory() {
        return getSystemInfoValue();
    }

    @Override
    public boolean isLoginEnabled() {
        // The login flag is the record's filter-by-application-authority property.
        return isFilterApplicationsByApplicationAuthority();
    }

    /** The server's security setting use_saml (SecurityModule); unset, single sign-on is off. */
    @com.google.inject.Inject(optional = true)
    @Named("security.use_saml")
    static boolean useSaml;

    /**
     * Single sign-on is set up in the server's security settings, not in the system record.
     */
    @Override
    public boolean isAuditEnabled() {
        return useSaml;
    }

    @Override
    public PatternSet getExcludedTypeFilter() {
        // The excluded and uncounted filters return the same two label constraints, so neither is
        // ever null.
        return getViewOnlyApplicationLabelConstraint();
    }

    @Override
    public PatternSet getExcludedLabelFilter() {
        return getAdministrativeUsersOnlyApplicationLabelConstraint();
    }

    @Override
    public boolean isStrictMode() {
        // Strict mode is the flag that keeps the user password enabled under single sign-on.
        return isFpUserPasswordEnabledWhenSso();
    }

    @Override
    public PatternSet getUncountedTypeFilter() {
        return getViewOnlyApplicationLabelConstraint();
    }

    @Override
    public PatternSet getUncountedLabelFilter() {
        return getAdministrativeUsersOnlyApplicationLabelConstraint();
    }
}
