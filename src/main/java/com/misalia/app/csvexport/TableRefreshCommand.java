package com.misalia.app.csvexport;

import com.misalia.app.command.ledger.edition.EditionTreeOperation;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.ledger.core.EditionId;
import com.misalia.basis.server.Lane;
import com.misalia.basis.server.SingleTask;
import com.misalia.basis.server.CommandStep;

import java.util.List;
import java.util.Map;

/**
 * Base command that runs a refresh step, an optional follow-up task and finally
 * the edition mapping task.
 * 
 */
public abstract class TableRefreshCommand
    extends ApplicationCommand implements EditionTreeOperation {

    // -- command steps of refresh command chain.

    /**
     * Step key.
     */
    private static final int STEP_INIT = 0;

    /**
     * Step key.
     */
    private static final int STEP_ITERATE = 1;

    /**
     * Step for refresh commit task.
     */
    private static final int STEP_FINISH = 2;

    /**
     * Step key.
     */
    private static final int STEP_DONE = 9;

    /**
     * The mapping of original editions to derived editions.
     */
    private final EditionMapping mappings;

    /**
     * The step control attribute.
     */
    private int step = STEP_INIT;

    /**
     * Creates the command with the edition mapping flag set.
     * 
     * @param application the application
     * @param list the ledger editions
     */
    TableRefreshCommand (
            ApplicationId application, List<EditionKey> list) {
        // This constructor always passes true as the edition mapping flag.
        this(application, true);
    }

    /**
     * Creates the command.
     * 
     * @param application the application
     * @param flag the flag passed to the edition mapping
     */
    TableRefreshCommand (
            ApplicationId application, boolean flag) {
        super(application);
        // The mapping task is built once here and always runs as the last task of the chain.
        mappings = new EditionMapping(application, flag);
    }

    @Override
    public final boolean isTransactional() {
        return true;
    }

    @Override
    public final CommandStep createStep() {
        // With the default pollNextTask, successive calls return the refresh step, then the
        // mapping task, then null. If pollNextTask supplies a task, it comes between the refresh
        // step and the mapping task.
        switch (step) {
        case STEP_INIT:
            step = STEP_ITERATE;
            return new SingleTask(new RunRefreshStep(this, Lane.NORMAL));
        case STEP_ITERATE:
            step = STEP_FINISH;
            // step has already moved to STEP_FINISH, so the call after a returned follow-up task
            // reaches the mapping task.
            final CommandStep next = pollNextTask();
            if (next != null) {
                return next;
            }

        // A null follow-up falls through to here, so the mapping task is returned on that same
        // call.
        case STEP_FINISH:
            break;
        default:
            return null;
        }

        // STEP_DONE matches no case, so every later call returns null.
        step = STEP_DONE;
        return new SingleTask(mappings);
    }

    /**
     * Adds a detail to the command's log entry, after the details added before.
     */
    protected void addLogDetail (final String detail) {
        final String before = getDetail();
        setDetail(before == null ? detail : before + "," + detail);
    }

    /**
     * Refresh work run by the first step; derived classes may override it.
     */
    protected void refresh () {
    }

    /**
     * Optional follow-up task run after the refresh step; none by default.
     *
     * @return the task, or null
     */
    protected CommandStep pollNextTask () {
        // Returning null makes the chain go straight from the refresh step to the mapping task.
        return null;
    }

    /**
     * Gets the map of original editions to derived editions.
     * 
     * @return the derived editions
     */
    public final Map<Edition, Edition> getDerivedEditions () {
        return mappings.getEditionMap();
    }

    /**
     * Gets the map of editions to ledger editions.
     * 
     * @return the derived ledgers
     */
    public final Map<Edition, EditionKey> getDerivedLedgers () {
        return mappings.getEditionEntries();
    }

    /**
     * The edition tree as the edition screens read it: each edition with the edition it derives
     * from ({@link #getDerivedEditions}).
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<EditionId, EditionId> getParents () {
        return (Map) getDerivedEditions();
    }

    /**
     * The ledger key of each edition of the tree that has one ({@link #getDerivedLedgers}).
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<EditionId, EditionKey> getKeys () {
        return (Map) getDerivedLedgers();
    }
}

// EOF
