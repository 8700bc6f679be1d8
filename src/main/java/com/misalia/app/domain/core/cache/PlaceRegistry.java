package com.misalia.app.domain.core.cache;

import com.misalia.app.api.auth.account.Account;
import com.misalia.app.api.auth.account.SessionDescriptor;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.common.system.PlaceStats;
import com.misalia.app.ledger.model.Role;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.cache.CachedValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The cache of all user accounts, each as a {@link PlaceEntry}.
 *
 */
public final class PlaceRegistry implements SessionDescriptor {

    /**
     * Passed as the third CachedValue argument when the holder is created; the registry itself
     * never reads it.
     */
    private static final int POOL_SIZE = 2;

    /**
     * Creates the holder lazily on the first call. Synchronized so that concurrent first callers
     * end up sharing one holder. After clearHolder, the next call builds a new one.
     */
    static synchronized CachedValue<PlaceRegistry> getHolder() {

        if (PlaceRegistry.holder == null) {
            PlaceRegistry.holder = PlaceRegistry.createHolder();
        }
        return PlaceRegistry.holder;
    }

    /**
     * Only drops the static reference, so the next getHolder call rebuilds the holder. Registries
     * already obtained by callers are not affected.
     */
    static synchronized void clearHolder() {
        PlaceRegistry.holder = null;
    }

    private static CachedValue<PlaceRegistry> createHolder() {

        final PlaceRegistryFactory factory = new PlaceRegistryFactory();

        // injectedFactory is read here, so injection must have happened before the first getHolder
        // call.
        return new CachedValue<PlaceRegistry>(PlaceRegistry.injectedFactory,
                                      factory,
                                      PlaceRegistry.POOL_SIZE);
    }

    @Inject
    static SessionLifecycle injectedFactory;

    private static CachedValue<PlaceRegistry> holder;

    /**
     * すべての都市を読み込み、新しいインスタンスを作成する。<br>
     * このメソッドは、{@link PlaceRegistryFactory}で呼ばれる。
     *
     * @return 最新の都市群
     */
    static PlaceRegistry loadAll() {

        // Builds a snapshot of every PageCache row. No rows gives an empty registry, not null.
        final List<PageCache> all = PageCache.findAll();

        final List<Account> records = new ArrayList<Account>(all.size());

        for (final PageCache page : all) {
            records.add(page.toRecord());
        }

        return new PlaceRegistry(records);
    }

    /**
     * Both indexes come from the same list, so every place is reachable by key and by id. With
     * duplicate keys or ids, the later place in the list owns the index entry, while getAll still
     * returns both.
     */
    private PlaceRegistry(final List<Account> places) {

        // The wrapper blocks writes through getAll, but it is a view, not a copy, so the passed
        // list must not be changed afterwards.
        this.places = Collections.unmodifiableList(places);

        this.stats = this.countStates(this.places);

        this.byKey = this.indexByKey(places);

        this.byId = this.indexById(places);
    }

    private Map<UserAccountId, Account> indexByKey(final List<Account> places) {

        final Map<UserAccountId, Account> st = new HashMap<UserAccountId, Account>(places.size());

        for (final Account place : places) {
            st.put(place.getSnapshot().getId(), place);
        }

        return st;
    }

    private Map<UserAccountName, Account> indexById(final List<Account> places) {

        final Map<UserAccountName, Account> st = new HashMap<UserAccountName, Account>(places.size());

        for (final Account place : places) {
            st.put(place.getSnapshot().getAuthInfo(), place);
        }

        return st;
    }

    public Account findByKey(final UserAccountId key) {

        return this.byKey.get(key);
    }

    /**
     * キーから都市情報を探す。
     *
     * @param placeKey キー
     * @return 見つかった{@link Account}
     */
    public Account findByPlaceId(final UserAccountName placeKey) {

        return this.byId.get(placeKey);
    }

    private final Map<UserAccountId, Account> byKey;

    private final Map<UserAccountName, Account> byId;

    /**
     * キャッシュしている都市群を取得する。
     *
     * @return 都市群 キャッシュしている都市群
     */
    public List<Account> getAll() {

        return this.places;
    }

    private final List<Account> places;

    /**
     * 都市の統計を取得する
     */
    PlaceStats getStats() {

        return this.stats;
    }

    final private PlaceStats stats;

    /**
     * @return the account of the given name, or null when there is none
     */
    public Account resolvePlace(final UserAccountName id) {

        if (id == null)
            return null;

        return this.findByPlaceId(id);
    }

    /**
     * Each account is counted exactly once. Inactive accounts go to the first count. Active ones go
     * by their first matching role in the order VIEW_ONLY, DESIGNER, ADMINISTRATOR, and both
     * design roles share one count. Example: three inactive accounts, one active view-only designer
     * and one active account with no such role give (3, 0, 1, 1).
     */
    private PlaceStats countStates(final List<Account> places) {

        long del = 0;
        long adm = 0;
        long std = 0;
        long sus = 0;

        for (final Account place : places) {

            if (place.getSnapshot().isInactive()) {
                del++;
            }
            else {

                final RoleSet st = place.getDetails();

                if (st.contains(Role.VIEW_ONLY))
                    sus++;
                else if (st.contains(Role.DESIGNER))
                    adm++;
                else if (st.contains(Role.ADMINISTRATOR))
                    adm++;
                else
                    std++;
            }
        }

        return new PlaceStats(del, adm, std, sus);
    }
}
