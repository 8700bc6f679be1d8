/*
 * Holds, for one application, its access permission types as an ordered list with lookups by id
 * and by label. A static TypeCache hands out one CachedValue per application, built by
 * createFactory around an ApplicationCacheLoader. That loader's key is the application's draft
 * counter from VersionControl, and its load rebuilds the whole snapshot through create. create
 * chooses the entries by whether the application's type is shared: a no-access type followed by
 * the stored permission entities, or else a single no-limit type. The listing methods return
 * unmodifiable copies, so callers cannot change a snapshot's list.
 */
package com.misalia.app.domain.core.ledger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.blob.BlobException;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.CounterSnapshot;

/**
 * アプリケーションごとの権限種別を保持するキャッシュです.
 */
public final class ApplicationCache
{
    /**
     * One CachedValue per application; getInstance hands its AuthorityFile straight to this cache.
     */
    private static final TypeCache<ApplicationCache> cache = TypeCache.getOrCreate(
            ApplicationCache.class, ApplicationCache::createFactory);

    /**
     * Passed as the pool size for each application's CachedValue.
     */
    private static final int POOL_SIZE = 2;

    /**
     * createFactory reads this static field each time it builds a CachedValue, so it has to be
     * injected before the first lookup.
     */
    @Inject
    static LedgerProvider injector;

    static CachedValue<ApplicationCache> getInstance(AuthorityFile t)
    {
        return cache.get(t);
    }

    private static CachedValue<ApplicationCache> createFactory(
            ApplicationId id)
    {
        var loader = new ApplicationCacheLoader(id);
        return new CachedValue<>(injector, loader, POOL_SIZE);
    }

    private static ApplicationCache create(final AuthorityFile t)
    {
        var handle = ServiceLocator.get(EditionInterceptor.class).findApplication(t);
        List<AccessPermissionTypeItem> buf = new ArrayList<>();
        // アクセス制御が有効なら、登録済みの権限種別をバッファーに転送
        if (handle.getType().isShared())
        {
            // For a shared application the no-access type always comes first in list order, ahead
            // of every stored entry.
            buf.add(new NoAccessPermissionType(t));
            for (AccessPermissionEntity ap : AccessPermissionEntity.listByApplication(t))
            {
                buf.add(ap.toDomainObject());
            }
        }
        else
        {
            // アクセス制御が無効なら無制限の権限種別のみをバッファーに転送
            buf.add(new NoLimitPermissionType(t));
        }
        return new ApplicationCache(buf);
    }

    private final List<AccessPermissionTypeItem> entries;
    private final Map<AccessPermissionTypeId, AccessPermissionTypeItem> byKey;
    private final Map<Label, AccessPermissionTypeItem> byLabel;

    private ApplicationCache(
                             List<AccessPermissionTypeItem> list)
    {
        // The list keeps every entry in insertion order, while in the two maps a later entry with
        // the same id or label replaces an earlier one.
        this.entries = new ArrayList<>(list);
        this.byKey = new HashMap<>(list.size());
        this.byLabel = new HashMap<>(list.size());
        for (AccessPermissionTypeItem f : list)
        {
            this.byKey.put(f.getSource(), f);
            this.byLabel.put(f.label(), f);
        }
    }

    /**
     * 権限種別を取得します。
     *
     * @param flag false の場合、ラベルが予約済みのものを除く
     * @return 権限種別の一覧
     */
    public List<AccessPermissionTypeItem> listEntries(final boolean flag)
    {
        final List<AccessPermissionTypeItem> buf = new ArrayList<>(this.entries.size());
        for (final AccessPermissionTypeItem t : this.entries)
        {
            // With flag false, entries whose label reports isHashPrefixed are skipped; with flag
            // true, every entry is kept in stored order.
            if (!flag && t.label().isHashPrefixed())
            {
                continue;
            }
            buf.add(t);
        }
        return Collections.unmodifiableList(buf);
    }

    AccessPermissionTypeItem findBySeed(final Label label)
    {
        // Returns null when no entry carries this label.
        return this.byLabel.get(label);
    }

    AccessPermissionTypeItem findByKey(
            final AccessPermissionTypeId id)
    {
        // An unknown id yields null from the map, which is passed to BlobException.requireNotNull
        // together with the entity class.
        return BlobException.requireNotNull(AccessPermissionEntity.class, this.byKey.get(id));
    }

    /**
     * 権限リストを取得します。
     *
     * @return　権限リスト
     */
    public List<LabeledValue<AccessPermissionTypeId>> listHandles(final boolean flag)
    {
        final List<LabeledValue<AccessPermissionTypeId>> ps = new ArrayList<>();
        for (final AccessPermissionTypeItem t : this.listEntries(flag))
        {
            // Built from listEntries, so it applies the same flag filtering and keeps the same
            // order.
            ps.add(t.getReference());
        }
        return Collections.unmodifiableList(ps);
    }

    /**
     * Rebuilds an application's cache whenever its access permission type counter has moved.
     */
    private static final class ApplicationCacheLoader extends CacheLoader<ApplicationCache>
    {
        private final ApplicationId applicationId;

        ApplicationCacheLoader(ApplicationId applicationId)
        {
            this.applicationId = applicationId;
        }

        @Override
        public CounterSnapshot getKey()
        {
            // The draft counter of this application serves as the loader's key.
            return VersionControl.draftCounter(applicationId);
        }

        @Override
        public ApplicationCache load(int version, ApplicationCache previous, boolean hasPrevious)
        {
            // The version, previous and hasPrevious arguments are ignored; each load builds a
            // fresh snapshot through create.
            return create((AuthorityFile) applicationId);
        }
    }
}
