/*
 * Per-application index of pending scenarios, built from participant authorities and cached by
 * application id. build turns each authority into a snapshot and files it three ways: in one list,
 * grouped by its ledgerDef participant, and grouped by its context account id. Each group list is
 * then wrapped read-only. Group lookups return an empty list for unknown keys, and findMatch
 * searches one participant's group for a given context.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.domain.model.UserAccountId;

public final class TransactionIndex {

    private static final TypeCache<TransactionIndex> factory;
    private static final int CACHE_MODE = 2;

    static
    {
        factory = TypeCache.getOrCreate(TransactionIndex.class, TransactionIndex::buildFactoryLoader);
    }

    @Inject
    static LedgerProvider locator;

    private final List<PendingScenario> all;
    private final Map<ParticipantId, List<PendingScenario>> byAccount;
    private final Map<UserAccountId, List<PendingScenario>> byCurrency;

    /**
     * The argument is an AuthorityFile, while buildFactoryLoader receives an ApplicationId. The
     * loader casts back to AuthorityFile when it builds.
     */
    static com.misalia.basis.cache.CachedValue<TransactionIndex> createFactory(AuthorityFile account) {
        return factory.get(account);
    }

    private static com.misalia.basis.cache.CachedValue<TransactionIndex> buildFactoryLoader(com.misalia.app.core.domain.model.ApplicationId
                                                                                             account) {
        TransactionIndexLoader source = new TransactionIndexLoader(account);
        return new com.misalia.basis.cache.CachedValue<TransactionIndex>(locator, source, CACHE_MODE);
    }

    static TransactionIndex build(AuthorityFile account) {
        EditionInterceptor provider =
                com.misalia.basis.service.ServiceLocator.get(EditionInterceptor.class);
        // An application reporting an issue gets an empty index, and no authorities are read.
        if (provider.findApplication(account).hasIssue()) {
            return new TransactionIndex(Collections.emptyList(), Collections.emptyMap(), Collections.emptyMap());
        }

        List<ParticipantAuthority> data = ParticipantAuthority.findByApplication(account);

        List<PendingScenario> all = null;
        Map<ParticipantId, List<PendingScenario>> byAccount = null;
        Map<UserAccountId, List<PendingScenario>> byCurrency = null;
        List<PendingScenario> group = null;
        PendingScenario s = null;

        all = new ArrayList<>(data.size());

        byAccount = new HashMap<>();
        byCurrency = new HashMap<>();
        for (ParticipantAuthority ss : data) {
            s = ss.toSnapshot();
            all.add(s);

            // Lookup-or-create grouping that keeps data order. For example, snapshots for
            // participants P, P, Q give {P: [s1, s2], Q: [s3]}.
            group = byAccount.get(s.ledgerDef);
            if (group == null) {
                group = new ArrayList<>();
                byAccount.put(s.ledgerDef, group);
            }
            group.add(s);

            // Same grouping keyed by context. The group variable is reused, and a null context
            // becomes its own HashMap key.
            group = byCurrency.get(s.context);
            if (group == null) {
                group = new ArrayList<>();
                byCurrency.put(s.context, group);
            }
            group.add(s);
        }

        return new TransactionIndex(Collections.unmodifiableList(all),
                freezeLists(byAccount), freezeLists(byCurrency));
    }

    /**
     * Replaces each value in place with an unmodifiable view and returns the same map. Only the
     * lists become read-only; the map itself stays a mutable HashMap.
     */
    private static <K> Map<K, List<PendingScenario>> freezeLists(Map<K, List<PendingScenario>> m){

        for (Map.Entry<K, List<PendingScenario>> g : m.entrySet()) {
            g.setValue(Collections.unmodifiableList(g.getValue()));
        }

        return m;
    }

    private TransactionIndex( List< PendingScenario> all,
                              Map< ParticipantId, List< PendingScenario>> byAccount,
                              Map<UserAccountId, List<PendingScenario>> byCurrency) {
        this.all = all;
        this.byAccount = byAccount;
        this.byCurrency = byCurrency;
    }

    List<PendingScenario> getAll() {
        return all;
    }

    /**
     * An unknown owner yields an empty immutable list rather than null.
     */
    List<PendingScenario> getByAccount(ParticipantId owner) {
        List<PendingScenario> group = this.byAccount.get(owner);
        if (group == null) {
            return Collections.emptyList();
        }
        return group;
    }

    List<PendingScenario> getByCurrency(com.misalia.app.api.domain.model.UserAccountId currencyId) {
        List<PendingScenario> group = this.byCurrency.get(currencyId);
        if (group == null) {
            return Collections.emptyList();
        }
        return group;
    }

    /**
     * Returns the first snapshot, in data order, in the owner's group whose context equals the
     * given id under ObjectUtil.equal. It returns null when the owner has no group or nothing
     * matches.
     */
    PendingScenario findMatch(ParticipantId owner, com.misalia.app.api.domain.model.UserAccountId with) {
        var accountSignals = this.byAccount.get(owner);
        if (accountSignals == null) {
            return null;
        }

        for (PendingScenario s : accountSignals) {
            if (com.misalia.basis.util.lang.ObjectUtil.equal(s.context, with)) {
                return s;
            }
        }

        return null;
    }

}
