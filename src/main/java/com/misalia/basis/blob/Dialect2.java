package com.misalia.basis.blob;

/**
 * Database systems that sessions can talk to, each with its Hibernate dialect class.
 */
public enum Dialect2 {

    H2( "org.hibernate.dialect.H2Dialect" ),

    /** The external SQL database (dbms SQL): PostgreSQL. */
    SQL( "org.hibernate.dialect.PostgreSQLDialect" );

    final String dialectClass;

    Dialect2( String dialectClass ) {
        this.dialectClass = dialectClass;
    }

    /**
     * The system whose dialect class has the given name, or null.
     */
    static Dialect2 fromDialectClass( String dialectClass ) {
        for ( Dialect2 dialect : values() ) {
            if ( dialect.dialectClass.equals( dialectClass ) ) {
                return dialect;
            }
        }
        return null;
    }
}
