/*
 * Holds a snapshot of system-wide settings built from the single system record: the system id,
 * development mode, a permission checker, locales, a count of counted applications, login, audit
 * and strict flags, and two exclusion filters. Instances come from a static pooled CachedValue
 * that is built lazily and fed by SystemSettingsFactory. getInstance takes an instance from the
 * pool and calls refresh on it. refresh enables or disables TaskKind for the current user, and
 * does so only when that user's state has changed since this instance last looked. reset drops the
 * holder so that the next getInstance builds a new one.
 */
package com.misalia.app.domain.core.cache;

import com.misalia.app.api.service.master.SystemState;
import com.misalia.app.domain.system.model.SystemId;
import com.misalia.app.domain.system.model.SystemRecord;
import com.misalia.app.document.model.Edition;
import com.misalia.app.common.constraint.PatternSet;
import com.misalia.app.common.permission.Permission;
import com.misalia.app.common.permission.PermissionChecker;
import com.misalia.app.common.permission.PermissionCheckerFactory;
import com.misalia.app.common.permission.PermissionQuery;
import com.misalia.basis.label.UuidValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.Message;
import com.misalia.basis.data.Dbms;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.util.lang.ArrayUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * DBから読み出したシステムの設定をキャッシュするクラスです。
 */
public final class SystemSettings2 {
    /** DBMSです。 */
    @Inject
    @Named("persistence.dbms")
    static Dbms persistenceDbms;

    /** データベース接続を提供する接続プロバイダです。*/
    @Inject
    static SessionLifecycle connectionProvider;

    /** インスタンスを配置する変数です。 */
    private static CachedValue<SystemSettings2> instanceCache;
    /** プールに保持するインスタンスの数です。 */
    private static final int POOL_SIZE = 2;

    /**
     * キャッシュをリセットします。
     */
    static synchronized void reset() {
        // After this call the next getInstance creates a new holder and pool; nothing here
        // compares versions.
        instanceCache = null;
    }

    /**
     * インスタンスを取得します。
     *
     * @return インスタンス。
     */
    static synchronized SystemSettings2 getInstance() {
        // The class lock held by this method also guards the unsynchronized getCachedHolder and
        // the refresh of the instance taken from the pool.
        final SystemSettings2 result = getCachedHolder().get();
        // Refresh runs on every call before the instance is returned, so task enablement follows
        // the user of the calling thread.
        result.refresh();
        return result;
    }

    /**
     * インスタンスを配置したキャッシュを取得します。
     *
     * @return インスタンスを配置したキャッシュ。
     */
    private static CachedValue<SystemSettings2> getCachedHolder() {
        // Lazy creation; safe only because the only caller holds the class lock.
        if (null == instanceCache) {
            instanceCache = createHolder();
        }
        return instanceCache;
    }

    /**
     * インスタンスキャッシュを生成します。
     *
     * @return インスタンスキャッシュ。
     */
    private static CachedValue<SystemSettings2> createHolder() {
        final SystemSettingsFactory factory = new SystemSettingsFactory();
        // Keeps POOL_SIZE (2) instances; each has its own lastState, so each one refreshes
        // independently.
        return new CachedValue<>(connectionProvider, factory, POOL_SIZE);
    }

    /**
     * システムからインスタンスを作成します。
     *
     * @return システムから作成したインスタンス。
     */
    static SystemSettings2 createFromSystem() {
        final SystemRecord system = SystemRecord.getInstance();
        // Without a system record no settings can be built, so creation fails instead of producing
        // partial settings.
        if (null == system) {
            throw new IllegalStateException("FpSystem not found.");
        }

        // The arguments must follow the constructor's parameter order. The application count is
        // queried now and stays fixed for the life of this instance.
        return new SystemSettings2(
                system.getSystemId(),
                SystemState.isDevelopmentMode(),
                system.getPermissionCheckerFactory(),
                system.resolveLocales(),
                countApplications(system),
                system.isLoginEnabled(),
                system.isAuditEnabled(),
                system.getExcludedTypeFilter(),
                system.getExcludedLabelFilter(),
                system.isStrictMode());
    }

    /**
     * 数える対象の種類のうち、どちらのフィルターにも該当しないラベル付きアプリケーションを数えます。
     *
     * @param system システム。
     * @return アプリケーションの個数。
     */
    private static long countApplications(final SystemRecord system) {
        // These uncounted filters are read only for counting; the filters stored on the instance
        // come from getExcludedTypeFilter and getExcludedLabelFilter.
        final PatternSet excludedTypeFilter = system.getUncountedTypeFilter();
        final PatternSet excludedLabelFilter = system.getUncountedLabelFilter();

        // Builds a comma-separated list of the ordinals of counted editions. For example, if only
        // the editions at ordinals 0 and 2 are counted, sb becomes "0,2".
        final StringBuilder sb = new StringBuilder();
        for (final Edition type : Edition.values()) {
            if (!type.isCounted()) {
                continue;
            }

            // A comma goes before every entry except the first.
            if (0 < sb.length()) {
                sb.append(",");
            }
            // Ordinals follow the enum's declaration order. Reordering the Edition constants changes
            // which stored TYPE values are matched.
            sb.append(Integer.toString(type.ordinal()));
        }

        // The statement is built only from ordinal integers, so no parameters are bound. It
        // selects the non-null LABEL values whose TYPE is in the list.
        final String sql = "SELECT "
                + "LABEL"
                + " FROM " + "wtm.APPLICATION"
                + " WHERE "
                + "(NOT (LABEL IS NULL))"
                + " AND "
                + "TYPE IN(" + sb + ")"
                + ";";

        // The statement and result set are closed here; the connection belongs to the session and
        // is left open.
        try (PreparedStatement ps = connectionProvider.requireSession().getConnection().prepareStatement(sql)) {
            long count = 0;

            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    final Label label = Label.of(rs.getString(1));
                    // A row is skipped when either pattern set matches its label; both sets are
                    // given false as the default.
                    if (excludedTypeFilter.matchesOrDefault(label, false)
                            || excludedLabelFilter.matchesOrDefault(label, false)) {
                        continue;
                    }

                    // Counts the rows that survive both filters. For example, 5 rows of which 1
                    // matches the label filter give 4.
                    count++;
                }
            }
            return count;
        } catch (final SQLException ex) {
            // A database error becomes unchecked, so createFromSystem fails and no instance is
            // produced.
            throw new RuntimeException(ex);
        }
    }
    /** 最新の状態です。 */
    private com.misalia.basis.data.value.UserState lastState = null;

    /**
     * 状態を更新します。
     */
    private void refresh() {
        final com.misalia.basis.data.value.UserName currentUser = com.misalia.basis.data.value.UserName.current();
        final com.misalia.basis.data.value.UserState newState = com.misalia.basis.data.value.UserState.of(currentUser);
        // The first call always continues, because equals against a null lastState is false.
        if (newState.equals(lastState)) {
            return;
        }

        // TaskKind.setEnabled is static, so the outcome of this check applies process-wide.
        TaskKind.setEnabled(this.isPermitted(currentUser));

        // lastState is recorded only after enablement has been set, so if isPermitted throws, the
        // next call tries again.
        lastState = newState;
    }

    /**
     * 使用を許可されているかを判定します。
     *
     * @param currentUser ユーザーアカウント名。
     * @return システムが動作可能な場合はtrue。不明の場合はfalse。
     */
    private boolean isPermitted(final com.misalia.basis.data.value.UserName currentUser) {
        // An unavailable DBMS disables use before any other check runs.
        if (!persistenceDbms.available) {
            return false;
        }

        // When the concurrent-update setting is on, the permission checker is skipped entirely.
        if (isConcurrentUpdateConfigured()) {
            return true;
        }

        return this.permissionChecker.isGranted(Permission.USE, this.developmentMode, currentUser);
    }

    /**
     * 同時更新を許可する設定かどうかを判定します。
     *
     * @return 許可する設定の場合はtrue。設定を参照できない場合はfalse。
     */
    private static boolean isConcurrentUpdateConfigured() {
        try {
            final InitialContext ctx = new InitialContext();
            final Context envCtx = (Context) ctx.lookup("java:comp/env");
            final Object concurrent = envCtx.lookup("fusionplace/concurrent_update");
            // A missing or null entry becomes Boolean.FALSE. The value's text is trimmed and
            // compared without case, so " TRUE " counts as true.
            final String actual = ArrayUtil.firstNonNull(concurrent, Boolean.FALSE).toString().trim();
            return "true".equalsIgnoreCase(actual);
        } catch (final NamingException ex) {
            // Any naming failure, such as no JNDI context or no entry, is read as the setting
            // being off.
            return false;
        }
    }

    /** システムデータです。 */
    private final UuidValue systemInfo;

    /** 開発モードか否かです。 */
    private final boolean developmentMode;

    /** 許可チェックです。 */
    private final PermissionChecker permissionChecker;

    /** サポートするロケールのリストです。 */
    private final List<Locale> supportedLocales;

    /** アプリケーションの個数です。 */
    private final long applicationCount;

    /** ログイン機能が有効かどうかです。 */
    private final boolean loginEnabled;

    /** 監査が有効かどうかです。 */
    private final boolean auditEnabled;

    /** 除外するアプリケーションの種類のフィルターです。 */
    private final PatternSet excludedTypeFilter;

    /** 除外するアプリケーションの名前のフィルターです。 */
    private final PatternSet excludedLabelFilter;

    /** 厳密モードか否かです。 */
    private final boolean strictMode;

    /**
     * インスタンス生成子です。
     */
    private SystemSettings2(
            final SystemId systemInfo,
            final boolean developmentMode,
            final PermissionCheckerFactory permissionCheckerFactory,
            final List<Locale> supportedLocales,
            final long applicationCount,
            final boolean loginEnabled,
            final boolean auditEnabled,
            final PatternSet excludedTypeFilter,
            final PatternSet excludedLabelFilter,
            final boolean strictMode) {
        this.systemInfo = systemInfo;
        this.developmentMode = developmentMode;
        // The checker is created once per instance, so every permission call on this instance uses
        // the same checker.
        this.permissionChecker = permissionCheckerFactory.create();
        // Wraps the given list without copying it, so later changes to that list would show
        // through.
        this.supportedLocales = Collections.unmodifiableList(supportedLocales);
        this.applicationCount = applicationCount;
        this.loginEnabled = loginEnabled;
        this.auditEnabled = auditEnabled;
        this.excludedTypeFilter = excludedTypeFilter;
        this.excludedLabelFilter = excludedLabelFilter;
        this.strictMode = strictMode;
    }

    /**
     * システムデータを取得します。
     *
     * @return システムデータ。
     */
    public UuidValue getSystemInfo() {
        return this.systemInfo;
    }

    /**
     * 開発モードか否かを取得します。
     *
     * @return 開発モードか否か。
     */
    boolean isDevelopmentMode() {
        return this.developmentMode;
    }

    /**
     * 権限を取得します。
     *
     * @param query クエリー。
     * @return 確認結果。
     */
    Message getPermission(final PermissionQuery query) {
        // Returns the checker's Message rather than throwing.
        return this.permissionChecker.check(query);
    }

    /**
     * 権限を保持するか否かを判定します。
     *
     * @param query クエリー。
     * @return 保持している⇒{@code true}、その他⇒{@code false}。
     */
    boolean hasPermission(final PermissionQuery query) {
        return this.permissionChecker.has(query);
    }

    /**
     * 権限を確認します。
     *
     * @param query クエリー。
     */
    void checkPermission(final Permission query, final com.misalia.basis.data.value.UserName currentUser) {
        // Returns normally when the permission is granted. Otherwise it throws MessageException
        // with message "014" formatted with the query.
        if (this.permissionChecker.isGranted(query, this.developmentMode, currentUser)) {
            return;
        }

        throw new MessageException(
                ErrorMessages.messages.format("014", new Object[]{query}));
    }

    /**
     * 権限から推定されるユーザーアカウントを取得します。
     *
     * @return ユーザーアカウント。
     */
    com.misalia.basis.data.value.UserName getCurrentUser() {
        return this.permissionChecker.getUser();
    }

    /**
     * サーバーの名前を取得します。
     *
     * @return サーバーの名前。
     */
    String getServerName() {
        return this.permissionChecker.getServerName();
    }

    /**
     * サポートするロケールのリストを取得します。
     *
     * @return サポートするロケールのリスト。
     */
    List<Locale> getSupportedLocales() {
        return this.supportedLocales;
    }

    /**
     * 既定のロケールのリストを取得します。
     *
     * @return 既定のロケールのリスト。
     */
    List<Locale> getDefaultLocales() {
        // Builds a new mutable list on each call, Japanese first and then English, independent of
        // supportedLocales.
        final List<Locale> result = new ArrayList<>(2);
        result.add(Locale.JAPANESE);
        result.add(Locale.ENGLISH);
        return result;
    }

    /**
     * アプリケーションの個数を取得します。
     *
     * @return アプリケーションの個数。
     */
    long getApplicationCount() {
        // The count fixed when the instance was built; it changes only when a new instance is
        // loaded.
        return this.applicationCount;
    }

    /**
     * ログイン機能が有効かどうかを判定します。
     *
     * @return ログイン機能が有効かどうか。
     */
    boolean isLoginEnabled() {
        return this.loginEnabled;
    }

    /**
     * 監査が有効かどうかを判定します。
     *
     * @return 監査が有効かどうか。
     */
    boolean isAuditEnabled() {
        return this.auditEnabled;
    }

    /**
     * 除外するアプリケーションの種類のフィルターを取得します。
     *
     * @return 除外するアプリケーションの種類のフィルター。
     */
    PatternSet getExcludedTypeFilter() {
        return this.excludedTypeFilter;
    }

    /**
     * 除外するアプリケーションの名前のフィルターを取得します。
     *
     * @return 除外するアプリケーションの名前のフィルター。
     */
    PatternSet getExcludedLabelFilter() {
        return this.excludedLabelFilter;
    }

    /**
     * 厳密モードか否かを判定します。
     *
     * @return 厳密モードか否か。
     */
    boolean isStrictMode() {
        return this.strictMode;
    }
}
