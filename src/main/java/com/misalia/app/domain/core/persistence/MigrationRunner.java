/*
 * Brings the schema up to date while Hibernate is being configured. It builds a temporary session
 * factory from the configuration and walks the upgrade chain from the injected first step until a
 * step returns null. It then runs each registered additional migration until that migration
 * reports no more work.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.basis.blob.HibernateConfigurer;
import com.misalia.basis.data.DbmsProvider;
import com.misalia.basis.persistence.AdditionalMigration;
import com.misalia.basis.persistence.AdditionalMigrationRegistry;
import com.misalia.basis.persistence.SchemaUpgrader;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.persistence.UpgradeStep;

import java.sql.Connection;
import java.sql.SQLException;

import javax.inject.Inject;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class MigrationRunner implements SchemaUpgrader, HibernateConfigurer {

    private final UpgradeStep firstStep;

    @Inject
    public MigrationRunner(@DbmsProvider UpgradeStep firstStep) {
        this.firstStep = firstStep;
    }

    /**
     * The session factory holder hands the configuration that it builds the factory from here first,
     * so the database stands at the current schema before any session opens.
     */
    @Override
    public void configure(Configuration configuration) {
        runMigrations(configuration);
    }

    public void runMigrations(Configuration configuration) {
        // This factory and session exist only for the migration and are closed in the innermost
        // finally, even when a step fails.
        SessionFactory sessionFactory = configuration.buildSessionFactory();
        Session session = sessionFactory.openSession();

        UpgradeStep nextStep = firstStep;
        Connection srcDbConnection = session.connection();

        try {
            // Autocommit makes each migration statement commit as it runs; it is switched back off
            // afterwards.
            srcDbConnection.setAutoCommit(true);
            // Only the first step is initialized, once, before the chain runs.
            nextStep.initialize(srcDbConnection);
            // Each execute returns the following step; a step returning null ends the chain.
            while (nextStep != null) {
                nextStep = nextStep.execute(srcDbConnection, true);
            }

            for (AdditionalMigration migration : ServiceLocator.lookup(AdditionalMigrationRegistry.class).migrations()) {
                boolean hasNext = true;
                // Each additional migration is called until it reports no more work.
                while (hasNext) {
                    hasNext = migration.execute(session.connection(), true);
                }
            }

        } catch (SQLException x) {
            // SQL failures surface unchecked, so configuration fails rather than going on with a
            // partly migrated schema.
            throw new RuntimeException(x);
        } finally {
            try {
                srcDbConnection.setAutoCommit(false);
            } catch (SQLException x) {
                throw new RuntimeException(x);
            } finally {
                session.close();
                sessionFactory.close();
            }
        }
    }
}
