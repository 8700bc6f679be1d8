package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.ledger.AuthorityFile;
import com.misalia.basis.util.codec.CounterSnapshot;

import java.util.List;

/**
 * An edition of an application. The one flagged master is read through findUnique, so masterQuery
 * relies on a single master row per application.
 */
public final class MasterEdition extends BusinessProcessExecutionRules
{

    // attributes
    private static final String masterQuery =
        "FROM x IN CLASS " +
        MasterEdition.class.getName() +
        " WHERE x.applicationId = ? AND x.master = true";

    static MasterEdition findMaster(
        ApplicationId app)
    {
        return (MasterEdition) session().findUniqueWithParam(masterQuery,
            app,
            AuthorityFile.class);
    }

    /**
     * The find and delete methods share this query so that both cover the same rows: every edition
     * of the application, master or not.
     */
    private static final String applicationQuery =
        "FROM x IN CLASS " + MasterEdition.class.getName() +
            " WHERE x.applicationId = ?";

    /**
     * ApplicationLifecycleCallback requires this list to hold exactly one entry before it lets an
     * application leave restricted type.
     */
    static List<MasterEdition> findAllByApplication(
        ApplicationId app)
    {
        return session().findWithParam(applicationQuery, app,
            AuthorityFile.class);
    }

    /**
     * Every edition of the application, master or not (the list findAllByApplication gives).
     */
    static List<MasterEdition> findAll(
        ApplicationId app)
    {
        return findAllByApplication(app);
    }

    /**
     * The id of this edition, as the definitions that belong to it store it.
     */
    public com.misalia.app.model.types.submission.ExecutionRulesId getEdition()
    {
        return getId();
    }

    /**
     * Puts this edition's rules in force for its application.
     */
    void activate()
    {
        setMaster(true);
    }

    /**
     * Takes this edition's rules out of force; the master edition of the application is another.
     */
    void deactivate()
    {
        setMaster(false);
    }

    /**
     * Marks the snapshot of this edition's rules as out of date by moving it to the next
     * generation, so that the processes built on it read them anew.
     */
    void recompute()
    {
        setGeneration(getGeneration() + 1);
    }

    static void deleteByApplication(
        ApplicationId app)
    {
        session().deleteWithParam(applicationQuery, app,
            AuthorityFile.class);
    }

    // attributes
    private final CounterSnapshot counter;

    {
        // The accessor reads and writes this edition's sequence directly, so the property never
        // holds a separate copy.
        counter = new CounterSnapshot(new MasterEditionCounter(this));
    }

    public CounterSnapshot getCounter()
    {
        return counter;
    }

    /**
     * Dependent records for this edition id are removed and flushed step by step. The edition row
     * itself is deleted only after all of them.
     */
    void saveAll()
    {
        refreshLayouts();
        refreshSheets();
        refreshStyles();
        refreshCells();
        refreshCharts();
        session().deleteEntity(this);
        session().flushSession();
    }

    void refreshLayouts()
    {
        for (BusinessProcess routeDef
                : BusinessProcess.findByEdition(getId()))
        {
            routeDef.remove();
        }
        session().flushSession();
    }

    void refreshSheets()
    {
        for (ManagementProcess box
                : ManagementProcess.findByEdition(getId()))
        {
            box.removeAll();
        }
        session().flushSession();
    }

    void refreshStyles()
    {
        // With no finder for this edition there is nothing to remove, and no flush takes place.
        EditionFinder perm = EditionFinder.findByEdition(getId());
        if (perm == null)
        {
            return;
        }
        for (FormListPermission gen
                : FormListPermission.findByPermissionTable(
                perm.getId()))
        {
            session().deleteEntity(gen);
        }
        // Permissions found by perm.getId() are flushed away before perm itself is deleted.
        session().flushSession();
        session().deleteEntity(perm);
        session().flushSession();
    }

    void refreshCells()
    {
        for (FormDefinition content
                : FormDefinition.findByEdition(getId()))
        {
            content.deleteAll();
        }
        session().flushSession();
    }

    void refreshCharts()
    {
        for (RouteDefinition chart
                : RouteDefinition.listByEdition(getId()))
        {
            chart.deleteWithParticipants();
        }
        session().flushSession();
    }

}
