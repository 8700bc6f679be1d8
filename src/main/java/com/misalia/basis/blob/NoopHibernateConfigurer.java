/*
 * Leaves the Hibernate configuration unchanged; configure does nothing.
 */
package com.misalia.basis.blob;

import org.hibernate.cfg.Configuration;

public class NoopHibernateConfigurer
    implements HibernateConfigurer {

    @Override
    public void configure( Configuration sessionFactoryConfig ) {
    }
}
