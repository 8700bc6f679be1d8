package com.misalia.app.domain.core.cache;

import com.misalia.app.api.domain.model.Place;
import com.misalia.app.api.domain.model.PlaceFlag;
import com.misalia.app.api.domain.model.PlaceLabel;
import com.misalia.app.api.domain.model.PlaceLabelResolver;
import com.misalia.app.api.domain.model.PlaceSettings;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.common.info.PlaceStatistics;
import com.misalia.basis.identity.ResourceId;
import com.misalia.basis.model.value.LocalizedText;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.cache.CachedValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 利用者から見た都市を{@link Place}のインスタンスとして保存するためのキャッシュ。
 *
 */
public final class PlaceRegistry implements PlaceLabelResolver {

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

        final List<Place> records = new ArrayList<Place>(all.size());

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
    private PlaceRegistry(final List<Place> places) {

        // The wrapper blocks writes through getAll, but it is a view, not a copy, so the passed
        // list must not be changed afterwards.
        this.places = Collections.unmodifiableList(places);

        this.stats = this.countStates(this.places);

        this.byKey = this.indexByKey(places);

        this.byId = this.indexById(places);
    }

    private Map<UserAccountId, Place> indexByKey(final List<Place> places) {

        final Map<UserAccountId, Place> st = new HashMap<UserAccountId, Place>(places.size());

        for (final Place place : places) {
            st.put(place.getKey(), place);
        }

        return st;
    }

    private Map<ResourceId, Place> indexById(final List<Place> places) {

        final Map<ResourceId, Place> st = new HashMap<ResourceId, Place>(places.size());

        for (final Place place : places) {
            st.put(place.getId(), place);
        }

        return st;
    }

    public Place findByKey(final UserAccountId key) {

        return this.byKey.get(key);
    }

    /**
     * キーから都市情報を探す。
     *
     * @param placeKey キー
     * @return 見つかった{@link Place}
     */
    public Place findByPlaceId(final ResourceId placeKey) {

        return this.byId.get(placeKey);
    }

    private final Map<UserAccountId, Place> byKey;

    private final Map<ResourceId, Place> byId;

    /**
     * キャッシュしている都市群を取得する。
     *
     * @return 都市群 キャッシュしている都市群
     */
    public List<Place> getAll() {

        return this.places;
    }

    private final List<Place> places;

    /**
     * 都市の統計を取得する
     */
    PlaceStatistics getStats() {

        return this.stats;
    }

    final private PlaceStatistics stats;

    @Override
    public PlaceLabel resolvePlace(final ResourceId id) {

        if (id == null)
            return null;

        final Place place = this.findByPlaceId(id);

        if (place == null) {

            return new PlaceLabel(id,
                    LocalizedText.format(
                        LocalizedText.NOT_FOUND, id.toString()
                    ));
        }

        return place.getLabel();
    }

    /**
     * Each place is counted exactly once. Enabled places go to the first count. Disabled ones go
     * by their first matching flag in the order SUSPENDED, ADMINISTRATIVE, SYSTEM_ADMINISTRATIVE,
     * and both administrative flags share one count. Example: three enabled places, one disabled
     * with SUSPENDED and ADMINISTRATIVE, and one disabled with no flags give (3, 0, 1, 1).
     */
    private PlaceStatistics countStates(final List<Place> places) {

        long del = 0;
        long adm = 0;
        long std = 0;
        long sus = 0;

        for (final Place place : places) {

            if (place.isEnabled()) {
                del++;
            }
            else {

                final PlaceSettings st = place.getSettings();

                if (st.has(PlaceFlag.SUSPENDED))
                    sus++;
                else if (st.has(PlaceFlag.ADMINISTRATIVE))
                    adm++;
                else if (st.has(PlaceFlag.SYSTEM_ADMINISTRATIVE))
                    adm++;
                else
                    std++;
            }
        }

        return new PlaceStatistics(del, adm, std, sus);
    }
}
