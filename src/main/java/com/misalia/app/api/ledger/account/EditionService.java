package com.misalia.app.api.ledger.account;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.EditionKeyMap;
import com.misalia.basis.label.Label;
import com.misalia.basis.server.Task;
import com.misalia.basis.util.lang.KeyValuePair;
import java.util.Deque;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;

/**
 * The editions of one application: their tree, state and publishing. The domain's EditionManager implements it.
 */
public interface EditionService {

    Set<EditionKey> getEditionKeys();

    EditionKeyMap buildLedgerMap(Edition leftChain, Set<Label> scopes);

    Edition addEdition(Edition parentId, EditionKey ledger, boolean system);

    Edition branchEdition(Edition parentId, EditionKey ledger, boolean system);

    Edition getWorkspaceEdition();

    /** A new edition branched from the shared workspace under a key that no edition holds yet: that key. */
    EditionKey createEdition();

    EditionKey getEditionKey(Edition edition);

    void reassign(Edition edition, EditionKey local, boolean system);

    SortedMap<Label, Edition> getEditionsByLabel();

    Edition findEdition(EditionKey ledger);

    /** The edition of the key, or the given edition when no key is given. */
    Edition resolveEdition(EditionKey ledger, Edition id);

    void ensureKeyExists(EditionKey ledger);

    void ensureExists(Edition edition);

    void ensureNotLocked(Edition edition);

    void enqueueCleanup(Queue<Task> work);

    void enqueuePlan(EditionScope scope, Deque<Task> worker);

    Task createPublishEditionTask(Edition sourceId, Set<KeyValuePair<EditionScope, EditionRole>> scopes, boolean system);

    boolean isInUse(Edition edition);

    /** Each edition with the edition it derives from. */
    Map<Edition, Edition> getParents();

    /** A step that clears the shared workspace; forced, it may move the reserved workspace key. */
    Task createClearTask(boolean force);
}
