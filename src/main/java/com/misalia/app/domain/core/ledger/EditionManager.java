/*
 * Implements the edition service for one application, which comes from the ChangeEvent handle.
 * Most reads go through the application's LedgerEditionTable. Writes load, change, save and commit
 * LedgerEdition entities in the shared ledger store session, after guarding against keys that are
 * reserved, already held or composite. Changes to the tree call flushEditions, which advances the
 * application's archive counter. Publishing, clearing, cleanup and planning are wrapped as tasks
 * locked on the edition keys they touch, and drain runs a cleanup queue inline. Publishing rebases
 * the source onto the public edition, replays the shared workspace on top and then moves the
 * PUBLIC and WORKSPACE keys.
 */
package com.misalia.app.domain.core.ledger;
import com.misalia.basis.util.lang.ArgumentCheck;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.api.ledger.account.EditionService;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.EditionKeyMap;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.UuidValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.server.TaskRunner;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.TaskWrapper;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.lang.KeyValuePair;
import com.misalia.basis.util.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;

import javax.inject.Inject;

public final class EditionManager implements EditionService {
    private static final Class<EditionManager> ownClass = EditionManager.class;
    static final Logger logger = new Logger(ownClass);
    /**
     * Set by static injection; ledgerStore, and with it every load, save and commit in this
     * package, depends on it.
     */
    @Inject static LedgerProvider ledgerProvider;
    private final ChangeEvent handle;

    EditionManager(ChangeEvent handle) {
        this.handle = handle;
    }

    /**
     * One session serves all entity loads, saves and commits here, and DbEditionMap takes its JDBC
     * connection from it as well.
     */
    static DbSession ledgerStore() {
        return ledgerProvider.getSession();
    }

    final void flushEditions() {
        flush(handle.getApplicationId());
    }

    /**
     * This is static so that purgeEdition can call it with the purged entity's application. It is
     * called after tree-changing writes such as adding, reassigning, rebasing and deleting
     * editions.
     */
    static void flush(ApplicationId context) {
        VersionControl.archiveCounter(context).advance();
    }

    public Set<Edition> getEditions() {
        return table().editionKeys();
    }

    @Override
    public Set<EditionKey> getEditionKeys() {
        return table().ledgerKeys();
    }

    public Map<Edition, Edition> getParents() {
        return table().getEditionMap();
    }

    /**
     * Children are read from the store through LedgerEdition.findChildren rather than from the
     * edition table.
     */
    public List<Edition> getChildren(Edition parent) {
        List<Edition> children = new ArrayList<>();
        for (LedgerEdition child : LedgerEdition.findChildren(parent)) {
            children.add(child.getEditionIdentifier());
        }
        return children;
    }

    /**
     * The map starts with leftChain's own key, then adds every composite key with exactly two
     * labels whose second label is in scopes, keyed by the edition holding it. For example, with
     * scopes {S}, a key labelled [A, S] is added, while [A, B] or [A, S, C] is skipped. A later
     * entry for the same edition replaces an earlier one.
     */
    @Override
    public EditionKeyMap buildLedgerMap(Edition leftChain, Set<Label> scopes) {
        LedgerEditionTable t = table();
        Map<UuidValue, EditionKey> primaryLedger = new HashMap<>();
        primaryLedger.put(new UuidValue(leftChain), t.ledgerFor(leftChain));
        for (EditionKey entry : t.ledgerKeys()) {
            if (!entry.isComposite()) {
                continue;
            }
            final Label[] dimensions = entry.getLabels();
            if (dimensions.length != 2 || !scopes.contains(dimensions[1])) {
                continue;
            }
            primaryLedger.put(new UuidValue(t.editionFor(entry)), entry);
        }
        return new DbEditionMap(primaryLedger);
    }

    /**
     * Sets the reference count to 1 without committing. markInactive sets it to 0 the same way,
     * and canDelete refuses any edition whose count is above 0.
     */
    public void markActive(Edition edition) {
        setActive(loadEdition(edition));
    }

    private void setActive(LedgerEdition edition) {
        edition.setNumberOfReferences(1L);
    }

    public void markInactive(Edition edition) {
        setInactive(loadEdition(edition));
    }

    private void setInactive(LedgerEdition edition) {
        edition.setNumberOfReferences(0L);
    }

    /**
     * Returns the stored reference count, which the code here only ever sets to 0 or 1.
     */
    public long getEditionSize(Edition edition) {
        return loadEdition(edition).getNumberOfReferencesValue();
    }

    public Edition addEdition(Edition parentId, EditionKey ledger) {
        return addEdition(parentId, ledger, false);
    }

    /**
     * The checks run before any write: a reserved key is refused unless system is set, and then a
     * key already held in the application is refused. A null parentId creates a root edition at
     * generation 0. The new edition is saved but not committed here.
     */
    @Override
    public Edition addEdition(Edition parentId, EditionKey ledger, boolean system) {
        if (!system) {
            ensureNotReserved(ledger);
        }
        ensureKeyFree(ledger);
        flushEditions();
        return createEdition(parentId == null ? null : loadEdition(parentId), ledger).getEditionIdentifier();
    }

    public Edition branchEdition(Edition parentId, EditionKey ledger) {
        return branchEdition(parentId, ledger, false);
    }

    /**
     * When the parent has no children, it gives up its key: a first child takes over the old key
     * and a second child gets the new one, which is returned. For example, parent P holding K and
     * branched with L ends keyless, with one child holding K and one holding L. The parent's
     * cleared key is committed before the first child takes K. A keyless parent simply gets the
     * single new child. When the parent already has children, this is a plain addEdition.
     */
    @Override
    public Edition branchEdition(Edition parentId, EditionKey ledger, boolean system) {
        if (!system) {
            ensureNotReserved(ledger);
        }
        ensureKeyFree(ledger);
        if (getChildCount(parentId) == 0) {
            flushEditions();
            final LedgerEdition parent = loadEdition(parentId);
            final EditionKey parentKey = parent.getLocalLedger();
            if (parentKey != null) {
                // the parent's key moves to a fresh child so the parent stays unchanged
                assignEditionKey(parent, null);
                parent.touch();
                ledgerStore().commit();
                createEdition(parent, parentKey);
            }
            LedgerEdition child = createEdition(parent, ledger);
            ledgerStore().commit();
            return child.getEditionIdentifier();
        } else {
            return addEdition(parentId, ledger, system);
        }
    }

    /**
     * The reference count follows the key: 1 with a key and 0 without, so clearing the key is what
     * passes canDelete's count check.
     */
    static void assignEditionKey(LedgerEdition edition, EditionKey ledger) {
        if (ledger == null) {
            edition.setNumberOfReferences(0L);
        } else {
            edition.setNumberOfReferences(1L);
        }
        edition.setLocalLedger(ledger);
    }

    /**
     * A child starts at its parent's generation, not one above it, and a root starts at 0. The
     * entity is saved in the session but not committed.
     */
    private LedgerEdition createEdition(LedgerEdition parent, EditionKey ledger) {
        LedgerEdition edition = new LedgerEdition();
        edition.setApplicationId(handle.getApplicationId());
        assignEditionKey(edition, ledger);
        edition.setParentEdition(parent);
        if (parent == null) {
            edition.setGeneration(0);
        } else {
            edition.setGeneration(parent.getGenerationValue());
        }
        edition.touch();
        ledgerStore().saveEntity(edition);
        logger.log("Ledger edition created. id=", edition.getEditionIdentifier());
        return edition;
    }

    public Edition getPublicEdition() {
        return table().getPublicEdition();
    }

    @Override
    public Edition getWorkspaceEdition() {
        return table().getWorkspaceEdition();
    }

    /**
     * Branches a new edition from the shared workspace under the first of the keys EDITION1,
     * EDITION2, ... that no edition of the application holds.
     */
    @Override
    public EditionKey createEdition() {
        final Set<EditionKey> taken = getEditionKeys();
        int number = 1;
        // For example, with EDITION1 and EDITION3 taken, the loop stops at 2 and EDITION2 is used.
        while (taken.contains(EditionKey.of("EDITION" + number))) {
            number++;
        }
        final EditionKey ledger = EditionKey.of("EDITION" + number);
        // Passing system as true lets the new edition skip the reserved-key check.
        branchEdition(getWorkspaceEdition(), ledger, true);
        return ledger;
    }

    public int getEditionCount() {
        return table().getEditionCount();
    }

    public int getRevision(Edition edition) {
        return loadEdition(edition).getGenerationValue();
    }

    /**
     * Adds one to the generation and commits at once, unlike createEdition and the mark methods.
     */
    public void bumpRevision(Edition edition) {
        final LedgerEdition entity = loadEdition(edition);
        entity.setGeneration(entity.getGenerationValue() + 1);
        entity.touch();
        ledgerStore().commit();
    }

    public boolean isSealed(Edition edition) {
        return loadEdition(edition).isSealed();
    }

    public int getPosition(Edition edition) {
        return loadEdition(edition).getChildCount();
    }

    @Override
    public EditionKey getEditionKey(Edition edition) {
        return table().ledgerFor(edition);
    }

    public void reassign(Edition edition, EditionKey local) {
        reassign(edition, local, false);
    }

    /**
     * Unless system is set, both the current key and the new key must be unreserved, and the new
     * key must not be held by another edition. A null key clears the edition's key and drops its
     * reference count to 0, which is how clearSharedWorkspace uses it.
     */
    @Override
    public void reassign(Edition edition, EditionKey local, boolean system) {
        final LedgerEdition entity = loadEdition(edition);
        if (!system) {
            ensureNotReserved(entity.getLocalLedger());
            ensureNotReserved(local);
        }
        ensureKeyFree(local);
        assignEditionKey(entity, local);
        flushEditions();
        ledgerStore().commit();
    }

    @Override
    public SortedMap<Label, Edition> getEditionsByLabel() {
        return table().getEditionsByLabel();
    }

    /**
     * The store is queried by application and key, and any edition holding the key raises message
     * 074.
     */
    private void ensureKeyFree(EditionKey ledger) {
        LedgerEdition existing = LedgerEdition.findByEditionKey(handle.getApplicationId(), ledger);
        if (existing != null) {
            throw new MessageException(LedgerMessages.emptyMessageKey.getMessage("074", new Object[]{ledger}));
        }
    }

    private void ensureNotReserved(EditionKey ledger) {
        if (isReserved(ledger)) {
            throw new MessageException(LedgerMessages.emptyMessageKey.getMessage("075", new Object[]{ledger.toString()}));
        }
    }

    private boolean isReserved(EditionKey local) {
        return EditionKey.isReserved(local);
    }

    @Override
    public Edition findEdition(EditionKey ledger) {
        return table().editionFor(ledger);
    }

    @Override
    public void ensureKeyExists(EditionKey ledger) {
        Edition existing = findEdition(ledger);
        if (existing == null) {
            throw new MessageException(LedgerMessages.emptyMessageKey.getMessage("078", new Object[]{this.handle, ledger}));
        }
    }

    @Override
    public void ensureExists(Edition edition) {
        if (!exists(edition)) {
            throw new MessageException(LedgerMessages.emptyMessageKey.getMessage("114", new Object[]{this.handle, edition}));
        }
    }

    @Override
    public void ensureNotLocked(Edition edition) {
        final EditionKey ledger = getEditionKey(edition);
        if (ledger != null && ledger.isComposite()) {
            throw new MessageException(LedgerMessages.emptyMessageKey.getMessage("076", new Object[]{ledger}));
        }
    }

    /**
     * When both are given, the key wins and id is ignored. An id given alone is returned without
     * checking that it exists.
     */
    public Edition resolveEdition(EditionKey ledger, Edition id) {
        if (id == null && ledger == null) {
            throw new IllegalArgumentException("Must specify either id or key!");
        }
        if (ledger == null) {
            return id;
        }
        Edition edition = findEdition(ledger);
        if (edition == null) {
            throw new MessageException(LedgerMessages.emptyMessageKey.getMessage("078", new Object[]{this.handle, ledger}));
        }
        return edition;
    }

    public Edition getParent(Edition edition) {
        return table().parentEdition(edition);
    }

    public boolean isProtected(Edition edition) {
        return table().isPublicEdition(edition);
    }

    public boolean exists(Edition edition) {
        return table().containsEdition(edition);
    }

    /**
     * A null id fails the argument check before the store is asked.
     */
    final LedgerEdition loadEdition(Edition editionId) {
        ArgumentCheck.notNull(editionId, ownClass, "editionWithId", "editionId");
        return ledgerStore().loadEntity(LedgerEdition.class, editionId);
    }

    /**
     * Only immediate runs are allowed; any other request fails with message 079 before anything is
     * queued.
     */
    public void runWithPermission(boolean instantaneous, ProgressListener listener) {
        if (!instantaneous) {
            throw new MessageException(LedgerMessages.emptyMessageKey.getPlainMessage("079"));
        }
        drain(listener);
    }

    /**
     * Runs the maintenance chain in the calling thread. Tasks are polled first in, first out, and
     * each is stepped until nextStep returns null, with every step's string reported to the
     * listener. Cleanup and compression append follow-up tasks to this same queue, so the loop
     * ends only once no task has added another.
     */
    public void drain(ProgressListener listener) {
        final Queue<Task> work = new LinkedList<>();
        enqueueCleanup(work);
        while (true) {
            Task task = work.poll();
            if (task == null) {
                break;
            }
            while (true) {
                CommandStep next = task.nextStep();
                if (next == null) {
                    break;
                }
                next.execute(new CommandContext());
                listener.show(String.valueOf(next));
            }
        }
    }

    @Override
    public void enqueueCleanup(Queue<Task> work) {
        // The cleanup step receives the queue itself so that it can append its own follow-ups.
        EditionCleanup cleanup = new EditionCleanup(work, this.handle.getApplicationId(), this.handle.getDimensionExpression());
        work.add(new TaskWrapper(cleanup));
    }

    @Override
    public void enqueuePlan(EditionScope scope, Deque<Task> worker) {
        worker.add(new TaskWrapper(new PlanTask(
                ledgerProvider,
                worker,
                this.handle.getApplicationId(),
                scope)));
    }

    /**
     * The flag becomes the system argument of the publish task, so publish(false) is rejected with
     * message 017, but only after the call is logged and the lock check runs.
     */
    public void publish(boolean acceptable) {
        publishEdition(getWorkspaceEdition(), (Set<KeyValuePair<EditionScope, EditionRole>>) null, acceptable);
    }

    /**
     * Only system callers may publish, and the task locks the application's PUBLIC and WORKSPACE
     * keys.
     */
    public Task createPublishTask(boolean system) {
        if (!system) {
            throw new MessageException(LedgerMessages.emptyMessageKey.getMessage("044", new Object[0]));
        }
        List<EditionKey> resources = new ArrayList<>();
        Collections.addAll(resources, new EditionKey[]{EditionKey.PUBLIC, EditionKey.WORKSPACE});
        return new TaskWrapper(new PublishLedgerTask(this, TaskKind.PUBLISH),
                ApplicationLocks.lockFor(this.handle.getApplicationId(),
                        resources));
    }

    /**
     * Builds the task and runs it through a new TaskRunner as a one-element list.
     */
    public void executePublishTask(boolean n) {
        Task task = createPublishTask(n);
        new TaskRunner().run(Collections.singletonList(task));
    }

    // Builds a new edition on the common ancestor carrying the changes of both branches.
    private Edition rebase(Edition fromId, Edition publicId, Set<KeyValuePair<EditionScope, EditionRole>> scopes) {
        // Both ancestor chains are compared by common prefix: index is the last shared position,
        // and each branch is whatever follows it. A negative index means there is no shared
        // ancestor, so the ancestor generation is 0 and the result is a new root.
        LedgerEditionTable t = table();
        List<Edition> fromChain = t.ancestorChain(fromId);
        List<Edition> publicChain = t.ancestorChain(publicId);
        int index = commonAncestorIndex(fromChain, publicChain);
        Edition ancestorId = index < 0 ? null : fromChain.get(index);
        List<Edition> packets = CollectionUtils.copyRange(fromChain, index + 1, fromChain.size());
        List<Edition> targetPackets = CollectionUtils.copyRange(publicChain, index + 1, publicChain.size());
        LedgerEdition fromEdition = loadEdition(fromId);
        LedgerEdition publicEdition = loadEdition(publicId);
        LedgerEdition ancestorEdition = ancestorId == null ? null : loadEdition(ancestorId);
        int ancestor = ancestorEdition == null ? 0 : ancestorEdition.getGenerationValue();
        int fromBranch = fromEdition.getGenerationValue() - ancestor;
        int targetBranch = publicEdition.getGenerationValue() - ancestor;
        LedgerEdition rebasedEdition = createEdition(ancestorEdition, null);
        // The new generation stacks both branches on the ancestor. With the ancestor at 4, the
        // source at 7 and public at 6, the branches are 3 and 2, and the result is 4 + 3 + 2 = 9.
        final int rebasedRevision = ancestor + fromBranch + targetBranch;
        rebasedEdition.setGeneration(rebasedRevision);
        LedgerAccess archive = ServiceLocator.lookup(LedgerProvider.class)
                .openLedger(this.handle.getApplicationId(), this.handle.getDimensionExpression());
        // The public branch is replayed first at offset 0, then the source branch at offset
        // targetBranch, so the source's changes land after the public ones.
        archive.applyBatch(targetPackets.toArray(),
                rebasedEdition.getEditionIdentifier(),
                0,
                true, scopes);
        archive.applyBatch(packets.toArray(),
                rebasedEdition.getEditionIdentifier(),
                targetBranch,
                false, scopes);
        flushEditions();
        ledgerStore().commit();
        return rebasedEdition.getEditionIdentifier();
    }

    public int verify(Object filter, boolean includeOnly) {
        // Opens a new ledger access on each call and returns its count of matching entries.
        LedgerAccess access = ServiceLocator.lookup(LedgerProvider.class).openLedger(
                this.handle.getApplicationId(),
                this.handle.getDimensionExpression());
        return access.countMatching(filter, includeOnly);
    }

    /**
     * Each scope is paired with a null role, and since the result is a set, equal pairs collapse.
     */
    static Set<KeyValuePair<EditionScope, EditionRole>> toPairs(Set<EditionScope> scopes) {
        Set<KeyValuePair<EditionScope, EditionRole>> results = new HashSet<>();
        for (EditionScope scope : scopes) {
            results.add(new KeyValuePair<>(scope, null));
        }
        return results;
    }

    public void publishEdition(Edition editionId, Set<KeyValuePair<EditionScope, EditionRole>> scopes, boolean system) {
        Task task = createPublishEditionTask(editionId, scopes, system);
        new TaskRunner().run(Collections.singletonList(task));
    }

    /**
     * The call is logged before any check, so rejected publishes are logged too, and the lock
     * check runs before the system check.
     */
    @Override
    public Task createPublishEditionTask(Edition sourceId, Set<KeyValuePair<EditionScope, EditionRole>> scopes, boolean system) {
        ServiceLocator.lookup(EditionInterceptor.class).log(this,
                "publish",
                new Object[]{sourceId, scopes, system});
        ensureNotLocked(sourceId);
        if (!system) {
            throw new MessageException(LedgerMessages.emptyMessageKey.getPlainMessage("017"));
        }
        List<EditionKey> resources = new ArrayList<>();
        Collections.addAll(resources, new EditionKey[]{EditionKey.PUBLIC, EditionKey.WORKSPACE});
        // The source's key, read through the handle's edition service, joins the locked keys when
        // it is neither PUBLIC nor WORKSPACE.
        EditionKey local = this.handle.getEditionService().getEditionKey(sourceId);
        if (local != null && !resources.contains(local)) {
            resources.add(local);
        }
        return new TaskWrapper(new PublishEditionTask(this, TaskKind.PUBLISH, sourceId, scopes),
                ApplicationLocks.lockFor(this.handle.getApplicationId(), resources));
    }

    private void publishSharedWorkspace(Edition proposalId, Set<KeyValuePair<EditionScope, EditionRole>> scopes) {
        // Publishing runs in three stages: the proposal is rebased onto the public edition, the
        // workspace editions after the public one are replayed on top of that result, and then the
        // keys move over.
        Edition existingId = getPublicEdition();
        Edition targetId = getWorkspaceEdition();
        if (existingId.equals(proposalId)) {
           throw new MessageException(LedgerMessages.emptyMessageKey.getPlainMessage("077"));
        }
        LedgerEditionTable t = table();
        Edition ancestorId = rebase(proposalId, existingId, scopes);
        List<Edition> fromChain = t.ancestorChain(existingId);
        List<Edition> toChain = t.ancestorChain(targetId);
        int index = commonAncestorIndex(fromChain, toChain);
        if (index < 0) {
            throw new IllegalStateException("Public edition and shared workspace edition should have a common ancestor.");
        }
        // The workspace chain must contain the whole public chain, so the shared prefix must end
        // at public's last index.
        if (index != fromChain.size() - 1) {
            throw new IllegalStateException("Shared workspace edition must be a descendant of the Public edition.");
        }
        List<Edition> additions = CollectionUtils.copyRange(toChain, index + 1, toChain.size());
        LedgerEdition fromEdition = loadEdition(existingId);
        LedgerEdition targetEdition = loadEdition(targetId);
        LedgerEdition proposalEdition = loadEdition(ancestorId);
        LedgerEdition proposal = createEdition(proposalEdition, null);
        // The replayed workspace keeps its lead over the new public edition. With public at 6, the
        // rebased edition at 9 and the workspace at 8, the offset is 3 and the new workspace
        // edition starts at 11.
        final int generationOffset = proposalEdition.getGenerationValue() - fromEdition.getGenerationValue();
        proposal.setGeneration(targetEdition.getGenerationValue() + generationOffset);
        LedgerAccess archive = ServiceLocator.lookup(LedgerProvider.class).openLedger(
                this.handle.getApplicationId(),
                this.handle.getDimensionExpression());
        archive.applyBatch(additions.toArray(),
                proposal.getEditionIdentifier(),
                generationOffset,
                true, scopes);
        // the rebased edition becomes public, the replayed workspace becomes the shared workspace
        assignEditionKey(fromEdition, null);
        // Losing their keys drops the old public and workspace editions to reference count 0,
        // which canDelete requires before it accepts them.
        assignEditionKey(targetEdition, null);
        assignEditionKey(proposalEdition, EditionKey.PUBLIC);
        assignEditionKey(proposal, EditionKey.WORKSPACE);
        fromEdition.touch();
        targetEdition.touch();
        proposalEdition.touch();
        proposal.touch();
        ledgerStore().commit();
        flushEditions();
        ledgerStore().commit();
    }

    /**
     * Callers treat a negative result as no shared ancestor, and any other result as the last
     * shared position.
     */
    private static int commonAncestorIndex(List<Edition> one, List<Edition> two) {
        return CollectionUtils.commonPrefixIndex(one, two);
    }

    /**
     * Copies the identifiers in list order.
     */
    private static Edition[] toEditionArray(List<LedgerEdition> packet) {
        Edition[] result = new Edition[packet.size()];
        int i = 0;
        for (Iterator<LedgerEdition> iter = packet.iterator(); iter.hasNext(); ) {
            LedgerEdition item = iter.next();
            result[i++] = item.getEditionIdentifier();
        }
        return result;
    }

    public int getChildCount(Edition masterId) {
        return table().countEqualEditions(masterId);
    }

    @Override
    public boolean isInUse(Edition edition) {
        return (table().isPublicEdition(edition) ||
                table().countEqualEditions(edition) > 0);
    }

    public boolean isDeletable(Edition edition) {
        final LedgerEdition entity = loadEdition(edition);
        return canDelete(entity);
    }

    /**
     * All three conditions must hold: the edition is not a local or global edition, its reference
     * count is 0, and it has no children in the store. assignEditionKey sets the count to 1 for
     * any key, so a keyed edition is refused unless markInactive has cleared it.
     */
    static boolean canDelete(LedgerEdition entity) {
        if (entity.isLocalOrGlobalEdition()) {
            return false;
        }
        if (entity.getNumberOfReferencesValue() > 0) {
            return false;
        }
        return LedgerEdition.countChildren(entity.getEditionIdentifier()) == 0;
    }

    public void deleteEdition(Edition edition) {
        // purgeEdition commits the deletion itself, so a successful call leaves nothing pending.
        if (!isDeletable(edition)) {
            throw new IllegalArgumentException(((("Edition [" + edition)) + "] not deletable."));
        }
        LedgerEdition entity = loadEdition(edition);
        purgeEdition(entity);
    }

    /**
     * Deletes the edition; with cascade, its child editions first, each of which must be deletable
     * in turn.
     */
    public void deleteEdition(Edition edition, boolean cascade) {
        // Children go first, recursively, so a parent is childless by the time of its own check. A
        // refused child throws after its earlier siblings have already been purged and committed.
        if (cascade) {
            for (LedgerEdition child : LedgerEdition.findChildren(edition)) {
                deleteEdition(child.getEditionIdentifier(), true);
            }
        }
        deleteEdition(edition);
    }

    /**
     * A step that clears the shared workspace: the workspace key moves from its edition to a fresh
     * branch of the public edition, and the old workspace edition is left without a key for the
     * cleanup to remove. The key is reserved, so only a forced clear may move it.
     */
    @Override
    public Task createClearTask(boolean force) {
        return new TaskWrapper(new ClearWorkspaceTask(this, force),
                ApplicationLocks.lockFor(this.handle.getApplicationId(), EditionKey.WORKSPACE));
    }

    /**
     * reassign commits the keyless old workspace before branchEdition places WORKSPACE on a child
     * of the public edition. If public has no children yet, branchEdition also moves PUBLIC to a
     * fresh child. force acts as the system flag, so the reserved-key checks are skipped only when
     * forced.
     */
    void clearSharedWorkspace(boolean force) {
        final Edition workspace = getWorkspaceEdition();
        if (workspace != null) {
            reassign(workspace, null, force);
        }
        branchEdition(getPublicEdition(), EditionKey.WORKSPACE, force);
    }

    /**
     * The order is: refresh the application's reflections, delete the edition's content and then
     * its entity, advance the archive counter, and commit everything together.
     */
    static void purgeEdition(LedgerEdition entity) {
        DocumentLedgerManager applicationManager = (DocumentLedgerManager) ServiceLocator
                .lookup(EditionInterceptor.class).findApplication(entity.getApplicationIdValue());
        applicationManager.refreshReflections();
        logger.log("deleting edition... edition :", entity.getEditionIdentifier());
        GenerationDeleter.deleteContentByEdition(entity.getEditionIdentifier());
        ledgerStore().deleteEntity(entity);
        flush(applicationManager.getId());
        ledgerStore().commit();
        logger.log("deleted edition... edition :", entity.getEditionIdentifier());
    }

    /**
     * Fetched on every call from the application's table.
     */
    private LedgerEditionTable table() {
        return LedgerEditionTable.tableFor(this.handle.getApplicationId()).get();
    }

    /** Publishes the shared workspace: it becomes the public edition, rebased on the current one. */
    private static final class PublishLedgerTask extends ServerTask {
        private final EditionManager manager;

        PublishLedgerTask(EditionManager manager, TaskKind kind) {
            super(kind);
            this.manager = manager;
        }

        @Override
        public void execute(CommandContext context) {
            // No scopes are passed, so the workspace itself is rebased onto public with null
            // scopes.
            manager.publishSharedWorkspace(manager.getWorkspaceEdition(), null);
        }
    }

    /** Clears the shared workspace (EditionManager.clearSharedWorkspace). */
    private static final class ClearWorkspaceTask extends ServerTask {
        private final EditionManager manager;
        private final boolean force;

        ClearWorkspaceTask(EditionManager manager, boolean force) {
            // Runs as a cleanup task, unlike the two publish tasks.
            super(TaskKind.CLEANUP);
            this.manager = manager;
            this.force = force;
        }

        @Override
        public void execute(CommandContext context) {
            manager.clearSharedWorkspace(force);
        }
    }

    /** Publishes the given edition, for the given scopes, on top of the public edition. */
    private static final class PublishEditionTask extends ServerTask {
        private final EditionManager manager;
        private final Edition source;
        private final Set<KeyValuePair<EditionScope, EditionRole>> scopes;

        PublishEditionTask(EditionManager manager, TaskKind kind, Edition source,
                Set<KeyValuePair<EditionScope, EditionRole>> scopes) {
            super(kind);
            this.manager = manager;
            this.source = source;
            this.scopes = scopes;
        }

        @Override
        public void execute(CommandContext context) {
            // The given source takes the place of the proposal, so it is the edition rebased onto
            // public and given the PUBLIC key.
            manager.publishSharedWorkspace(source, scopes);
        }
    }

}
