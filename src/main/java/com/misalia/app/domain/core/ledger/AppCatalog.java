/*
 * Keeps one process-wide catalog of all applications, built from the Application records, the
 * master service's security and audit pattern sets, and each application's resolved dimension
 * settings. getCurrent hands out one shared CachedValue holder whose loader, CatalogFactory, calls
 * build, and replaces that holder whenever the master definition value changes. Each built catalog
 * keeps its entries in load order and indexes them by application id and by label. The injected
 * static fields scope and converter must be set before getCurrent or build runs.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.common.constraint.PatternSet;
import com.misalia.app.common.dimension.ExcludingTotalFlag;
import com.misalia.app.domain.settings.DimensionSettings;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.blob.BlobException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.UuidValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.data.access.serialization.SettingsResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class AppCatalog {

    /**
     * Injected scope given to the CachedValue holder that createHolder builds.
     */
    @Inject
    static LedgerProvider scope;

    /**
     * Injected resolver that turns each application's settings text into its dimension settings
     * during build.
     */
    @Inject
    static SettingsResolver converter;

    /**
     * Returns the cached catalog holder, rebuilding it when the edition key changes.
     */
    static synchronized CachedValue<AppCatalog> getCurrent() {
        final MasterService master = ServiceLocator.get(MasterService.class);
        final UuidValue source = master.getDefinition();
        // A new holder is made only when none exists yet or the definition differs from the one
        // seen at the last call. Otherwise the same holder, with whatever it has cached, is
        // returned.
        if (instance == null || !ObjectUtil.equal(lastSource, source)) {
            instance = createHolder(master.getDefinition());
            // Recorded only after the holder is built, so the next call compares against the
            // definition that holder was made for.
            lastSource = source;
        }
        return instance;
    }

    private static CachedValue<AppCatalog> createHolder(UuidValue source) {
        final CatalogFactory factory = new CatalogFactory();
        // The holder's loader rebuilds the catalog through build each time it loads.
        return new CachedValue<AppCatalog>(scope, factory, 2);
    }

    /**
     * Builds a complete catalog from all applications. The view-only and restricted flags are evaluated
     * against each application's label, with false passed as the second argument.
     */
    static AppCatalog build() {
        final MasterService master = ServiceLocator.get(MasterService.class);
        final PatternSet borrowing = master.getSecurityLevel();
        final PatternSet returning = master.getAuditLevel();
        final List<Application> entities = Application.findAll();
        final List<ApplicationEntry> dtos = new ArrayList<>(entities.size());
        // Entries follow the order that findAll returns.
        for (final Application app : entities) {
            // The settings go to the converter in their string form, and the result is cast to
            // ExcludingTotalFlag. A result of another type throws ClassCastException and aborts
            // the whole build.
            dtos.add(new ApplicationEntry(
                app.getId(), app.originalVersion(), app.label(),
                app.getNameProperty(),
                app.getRevision(),
                borrowing.matchesOrDefault(app.label(), false),
                returning.matchesOrDefault(app.label(), false),
                (ExcludingTotalFlag) converter.resolve(DimensionSettings.class, app.getSettings().toString())
            ));
        }
        return new AppCatalog(dtos);
    }

    private AppCatalog(List<ApplicationEntry> dtos) {
        // The list is wrapped, not copied, so dtos must not change afterwards; build hands over a
        // list it no longer touches.
        this.items = Collections.unmodifiableList(dtos);
        itemsById = new HashMap<>(dtos.size());
        itemsByKey = new HashMap<>(dtos.size());
        // If two entries share an id or a label, the later one replaces the earlier in that map,
        // while both stay in items.
        for (final ApplicationEntry item : dtos) {
            itemsById.put(item.applicationId, item);
            itemsByKey.put(item.label, item);
        }
    }

    private static final int initialCapacity = 2;
    private final List<ApplicationEntry> items;
    private final Map<ApplicationId, ApplicationEntry> itemsById;
    private final Map<Label, ApplicationEntry> itemsByKey;

    /**
     * lastSource and instance are read and written only inside the synchronized getCurrent.
     */
    private static UuidValue lastSource;
    private static CachedValue<AppCatalog> instance;

    /**
     * Returns the unmodifiable list made in the constructor, so callers cannot change it.
     */
    List<ApplicationEntry> getItems() {
        return items;
    }

    ApplicationEntry findByKey(Label key) {
        return itemsByKey.get(key);
    }

    /**
     * An unknown label in findByKey simply yields null, whereas an unknown id here goes through
     * BlobException.requireNotNull.
     */
    ApplicationEntry findById(ApplicationId id) {
        return BlobException.requireNotNull(ApplicationEntry.class, itemsById.get(id));
    }

}
