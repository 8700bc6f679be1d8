package com.misalia.basis.persistence;

import java.util.List;

/**
 * Hands the data repairs of one module to the migration run: each is an additional migration,
 * run after the schema chain until it reports that nothing is left to mend.
 */
public interface CleanerProvider {

    List<AdditionalMigration> getCleaners();
}
