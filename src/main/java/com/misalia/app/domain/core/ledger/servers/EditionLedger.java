/*
 * Serves ledger reads and writes for one edition of one application, together with separate ledger
 * sources for tag scenarios that have editions of their own. The constructor makes sure the
 * edition exists. setKeys records the tags. open then builds one LedgerSource for each tag
 * scenario that has an edition, plus one for this edition. read and newCursor route each tag to
 * its scenario's source, or to the current one. Each call that needs the edition manager looks the
 * application up again through the service locator. close releases the current source first, then
 * the scenario sources in reverse label order.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.localledger.BalanceSet;
import com.misalia.app.common.localledger.LedgerCallback;
import com.misalia.app.common.localledger.LedgerCellSink;
import com.misalia.app.common.localledger.QueryContext;
import com.misalia.app.common.localledger.LedgerCounts;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LedgerPath;
import com.misalia.app.domain.core.ledger.EditionManager;
import com.misalia.basis.data.keys.Key2;
import com.misalia.app.common.localledger.LedgerSchema;
import com.misalia.app.common.localledger.LedgerSource;
import com.misalia.app.common.localledger.NullLedger;
import com.misalia.app.common.memberset.MemberSet;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.ServiceLocator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.stream.Collectors;

final class EditionLedger extends NullLedger {

    private final ApplicationId applicationId;
    private final Edition edition;
    private final QueryContext config;
    private final boolean passThrough;

    private Set<LedgerKey> ledgerTags;
    /**
     * Package-visible because ScenarioLedger opens its default cursor from it. It is null until
     * open or ensureLoaded builds it.
     */
    LedgerSource currentLedger;
    /**
     * Empty until open fills it. Both read and ScenarioLedger fall back to currentLedger for any
     * scenario missing here.
     */
    SortedMap<Label, LedgerSource> ledgersByLabel = Collections.emptySortedMap();

    /**
     * True only between open and close. read checks it to decide whether currentLedger may need to
     * be built lazily.
     */
    private boolean initialized;


    EditionLedger(ApplicationId applicationId, Edition edition, QueryContext config, boolean passThrough) {
        this.applicationId = applicationId;
        this.edition = edition;
        this.config = config;
        this.passThrough = passThrough;
        // Registers the edition with the edition manager before any path, seal or ledger lookup
        // asks about it.
        initServers();
    }

    private void initServers() {
        editions(getLedgerHandle()).ensureExists(edition);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * For each ledger and scenario of the tags, the ledger path of the edition that holds its
     * lines: the scenario's own edition, or this edition when the scenario has none. Validating
     * the set looks the paths up again, so it fails once an edition has changed since.
     */
    @Override
    public BalanceSet balancesFor(Set<LedgerKey> ledgerTags) {
        return new BalanceSet(pathsOf(ledgerTags)) {
            @Override
            protected SortedMap<Key2, LedgerPath> computeBalances(SortedMap<Key2, LedgerPath> input) {
                return new TreeMap<>(pathsOf(ledgerTags));
            }
        };
    }

    private Map<Key2, LedgerPath> pathsOf(Set<LedgerKey> ledgerTags) {
        EditionManager editions = editions(getLedgerHandle());
        SortedMap<Label, Edition> byScenario = editions.getEditionsByLabel();
        Map<Key2, LedgerPath> balances = new HashMap<>();
        for (LedgerKey tag : ledgerTags) {
            // Suppose scenario "Actual" maps to edition E1 and "Plan" has no edition. Then an
            // Actual tag resolves to E1 and a Plan tag resolves to this edition.
            Edition source = byScenario.getOrDefault(tag.getScenario(), edition);
            EditionKey key = editions.getEditionKey(source);
            // The key uses only ledger and scenario. Tags that differ in other fields therefore
            // overwrite one entry, which is harmless because the path depends only on the
            // scenario. With no edition key, the path falls back to the edition's string form.
            balances.put(new Key2<>(tag.getLedger(), tag.getScenario()),
                    key == null ? LedgerPath.of(source.toString()) : LedgerPath.fromSegments(key.getLabels()));
        }
        return balances;
    }

    @Override
    public void setKeys(Set<LedgerKey> ledgerTags) {
        this.ledgerTags = ledgerTags;
    }

    /**
     * setKeys must run before this, because the tags are iterated. Label ledgers are built
     * first, and the current edition's ledger is built last.
     */
    private void loadEditions() {
        // Resets both fields so that a repeated open rebuilds from the current edition map rather
        // than adding to the previous one.
        currentLedger = null;
        ledgersByLabel = new TreeMap<>();

        for (Map.Entry<Label, Edition> entry : resolveEditions(getLedgerHandle(), ledgerTags).entrySet()) {
            Label ledgerTag = entry.getKey();
            // This local shadows the field of the same name. The last step uses the field again
            // once the loop has ended.
            Edition edition = entry.getValue();
            ledgersByLabel.put(ledgerTag, createLedger(edition));
        }

        currentLedger = createLedger(edition);
    }

    private static SortedMap<Label, Edition> resolveEditions(ChangeEvent application, Set<LedgerKey> ledgerTags) {
        SortedMap<Label, Edition> editionMap = editions(application).getEditionsByLabel();
        SortedMap<Label, Edition> mappings = new TreeMap<>();

        for (LedgerKey ledgerTag : ledgerTags) {
            Label scenario = ledgerTag.getScenario();

            // Tags that share a scenario resolve it only once.
            if (mappings.containsKey(scenario))
                continue;

            Edition edition = editionMap.get(scenario);
            // Scenarios without their own edition are left out, so read and ScenarioLedger send
            // those tags to the current ledger.
            if (edition != null)
                mappings.put(scenario, edition);
        }

        return mappings;
    }

    @Override
    public LedgerCounts getCounts() {
        // Counts are keyed by scenario label, and the current ledger's counts are passed
        // separately.
        Map<Label, LedgerCounts> entries = new HashMap<>();
        for (Map.Entry<Label, LedgerSource> entry : ledgersByLabel.entrySet()) {
            entries.put(entry.getKey(), entry.getValue().getCounts());
        }
        // Needs currentLedger to be set by open or newCursor first.
        return new LedgerCounts(currentLedger.getCounts(), entries);
    }

    @Override
    public void open() {
        loadEditions();
        // Scenario sources are opened before the current source, and initialized is set only after
        // all of them have opened.
        for (LedgerSource l : ledgersByLabel.values())
            l.open();
        currentLedger.open();
        initialized = true;
    }

    @Override
    public void close() {
        // Each close is caught separately, so one failing source does not keep the others open.
        // initialized is cleared in every case.
        try {
            currentLedger.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copies the sources into a reverse-ordered map, so they close in the opposite label order
        // to the one they were opened in.
        SortedMap<Label, LedgerSource> ledgerMap = new TreeMap<>(Collections.reverseOrder());
        ledgerMap.putAll(ledgersByLabel);
        for (LedgerSource l : ledgerMap.values()) {
            try {
                l.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initialized = false;
    }

    @Override
    public void read(LedgerSchema scenario, LedgerKey tag, Map<DimensionType, MemberSet[]> dimensionValues, LedgerCallback javaLocale) {
        // Without open, ensureLoaded builds only currentLedger and ledgersByLabel stays empty.
        // Every tag then reads from the current edition.
        if (!initialized)
            ensureLoaded();
        ledgersByLabel
                .getOrDefault(tag.getScenario(), currentLedger)
                .read(scenario, tag, dimensionValues, javaLocale);
    }

    @Override
    public boolean isReadOnly() {
        // Asked again on every call, so the result follows the edition manager's current sealed
        // state.
        return editions(getLedgerHandle()).isSealed(edition);
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public LedgerCellSink newCursor(String ticketNo) {
        ensureLoaded();
        return new ScenarioLedger(this, ticketNo);
    }

    private void ensureLoaded() {
        if (currentLedger == null) {
            // Builds only the current edition's source. Scenario sources are built by open alone.
            currentLedger = createLedger(edition);
        }
    }

    private LedgerSource createLedger(Edition edition) {
        return LedgerServiceImpl.createLedger(applicationId, edition, config, passThrough);
    }

    private ChangeEvent getLedgerHandle() {
        // Looked up on every call instead of being held in a field.
        EditionInterceptor interceptor = ServiceLocator.get(EditionInterceptor.class);
        return interceptor.findApplication(applicationId);
    }

    private static EditionManager editions(ChangeEvent application) {
        return (EditionManager) application.getEditionService();
    }

}
