/*
 * Stored Excel content of package definitions, together with static housekeeping over it.
 * Unreferenced entries are found as a set difference: the ids of all such entities minus the ids
 * that some PackageDefinition holds in packageXlId. flushAll deletes each of them, and getAll
 * loads them as a set.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.blob.DbSession;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

public class ProcessCacheFlusher extends SubmissionPackageExcel {

    private static final String allQuery = "SELECT p.id FROM p IN CLASS "
            + ProcessCacheFlusher.class.getName();

    static void flushAll() {

        final DbSession session = session();
        // Each id is loaded and then deleted, one at a time, in the current session.
        for (final ProcessSettings id : findIds(session)) {
            session.deleteEntity(session.loadEntity(ProcessCacheFlusher.class, id));
        }
    }

    static Set<ProcessCacheFlusher> getAll() {

        final DbSession session = session();
        return findIds(session).stream().map(id -> session.loadEntity(ProcessCacheFlusher.class, id))
                .collect(Collectors.toSet());
    }

    // Ids of all stored Excel files that no package definition refers to.
    private static Set<ProcessSettings> findIds(DbSession session) {

        final Set<ProcessSettings> allIds = queryIds(session, allQuery);
        final Set<ProcessSettings> usedIds = queryIds(session, packageXlIdsQuery);
        // Ids from the first query that also appear in the second are dropped, so stored files
        // still in use survive.
        allIds.removeAll(usedIds);
        return allIds;
    }

    private static Set<ProcessSettings> queryIds(DbSession session, String query) {
        return new HashSet<>(session.<ProcessSettings>findList(query));
    }

    private static final String packageXlIdsQuery = "SELECT DISTINCT d.packageXlId"
            + " FROM d IN CLASS " + PackageDefinition.class.getName()
            + " WHERE d.packageXlId IS NOT NULL";

}
