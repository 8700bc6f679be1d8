/*
 * Notice specs for one application, shared through a per-type cache. create loads every notice of
 * the application and converts each one to a NoticeSpec, which is held both in list order and by
 * template id. Per-user lists are loaded only on first request, from the notices visible to that
 * user, and are then kept in entriesByKey, a plain HashMap that is written during reads.
 */
package com.misalia.app.domain.core.ledger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import com.misalia.app.api.core.model.NoticeSpec;
import com.misalia.app.api.core.model.RecipientLink;

public class LedgerEntries {

    private static final TypeCache<LedgerEntries> factory;
    private static final int CACHE_MODE = 2;
    @Inject
    static LedgerProvider locator;

    static {
        // createFactory is served by this TypeCache, and buildFactory supplies the cached value
        // for an application id.
        factory = TypeCache.getOrCreate(LedgerEntries.class, LedgerEntries::buildFactory);
    }

    private final List<NoticeSpec> entries;
    private final Map<com.misalia.app.service.notice.model.NoticeId, NoticeSpec> entriesById;
    private com.misalia.app.core.domain.model.ApplicationId applicationId;
    private Map<com.misalia.basis.account.UserAccountName, List<NoticeSpec>> entriesByKey;

    private LedgerEntries(com.misalia.app.core.domain.model.ApplicationId applicationId, List<Notice> notices) {
        this.applicationId = applicationId;
        this.entries = new ArrayList<>(notices.size());
        this.entriesById = new HashMap<>(notices.size());
        this.entriesByKey = new HashMap<>();

        for (Notice m : notices) {
            NoticeSpec entry = toEntry(m);
            entries.add(entry);
            // If two notices share a template id, the map keeps the later one while the list keeps
            // both.
            entriesById.put(entry.getTemplate(), entry);
        }
    }

    public static com.misalia.basis.cache.CachedValue<LedgerEntries> createFactory(com.misalia.app.core.domain.model.ApplicationId
                                                                                    applicationId) {
        return factory.get(applicationId);
    }

    public List<NoticeSpec>
    getEntries() {
        return Collections.unmodifiableList(entries);
    }

    NoticeSpec findEntry(com.misalia.app.service.notice.model.NoticeId id) {
        // A template id with no entry passes null to requireNotNull together with Notice.class.
        return com.misalia.basis.blob.BlobException.requireNotNull(Notice.class, entriesById.get(id));
    }

    /**
     * The first call for a key queries the notices visible to that user, converts them and stores
     * the list. Later calls return that stored list in a read-only wrapper, so notices changed
     * after the first call are not seen until a new instance is built.
     */
    List<NoticeSpec> getEntriesByKey(com.misalia.basis.account.UserAccountName key) {
        List<NoticeSpec> entries = entriesByKey.get(key);
        if (entries == null) {
            List<Notice> notices = Notice.findVisibleToUser(this.applicationId, key);
            entries = new ArrayList<>(notices.size());

            for (Notice m : notices) {
                entries.add(toEntry(m));
            }

            entriesByKey.put(key, entries);
        }

        return Collections.unmodifiableList(entries);
    }

    /**
     * Each recipient becomes a LedgerBinding of its id, notice id and participant id. The HashSet
     * merges bindings that compare equal. The result is a ReportDefinition carrying the notice's
     * application, id, date, title, content, sender, registration time and these bindings.
     */
    private NoticeSpec toEntry(Notice notice) {
        Set<RecipientLink> bindings = new HashSet<>();
        for (NoticeRecipient recipient: notice.getRecipients()) {
            bindings.add(new LedgerBinding(recipient.getId(), recipient.getNoticeId(), recipient.getParticipantId()));
        }
        return new ReportDefinition(notice.getApplicationId(), notice.getId(),
                notice.getAnnouncementDate(), notice.getTitle(), notice.getContent(), notice.getSender(), notice.getRegisteredAt(),
                bindings);
    }

    /**
     * The parameter is named account but holds an application id. It is paired with the injected
     * locator and cache mode 2.
     */
    private static com.misalia.basis.cache.CachedValue<LedgerEntries> buildFactory(com.misalia.app.core.domain.model.ApplicationId
                                                                                    account) {
        LedgerEntriesLoader source = new LedgerEntriesLoader(account);
        return new com.misalia.basis.cache.CachedValue<LedgerEntries>(locator, source, CACHE_MODE);
    }

    /**
     * Builds a fresh instance from all notices of the application.
     */
    static LedgerEntries create(com.misalia.app.core.domain.model.ApplicationId application) {
        return new LedgerEntries(application, Notice.findByApplication(application));
    }

}
