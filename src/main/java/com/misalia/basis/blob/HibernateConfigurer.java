/*
 * Receives the Hibernate Configuration for the session factory so that it can be adjusted.
 */
package com.misalia.basis.blob;

import org.hibernate.cfg.Configuration;

public interface HibernateConfigurer {

    void configure(Configuration sessionFactoryConfig);
}
