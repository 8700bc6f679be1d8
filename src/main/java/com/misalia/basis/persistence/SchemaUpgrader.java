package com.misalia.basis.persistence;

import org.hibernate.cfg.Configuration;

/**
 * Brings the database of a Hibernate configuration to the schema the program expects.
 */
public interface SchemaUpgrader {

    void runMigrations(Configuration configuration);
}
