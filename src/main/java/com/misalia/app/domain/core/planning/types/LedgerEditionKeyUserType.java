/*
 * Custom persistence type for EditionKey columns. readValue and writeValue bridge the JDBC calls
 * to the key, and any checked SQLException they raise surfaces unchecked through sneakyThrow.
 */
package com.misalia.app.domain.core.planning.types;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Persists EditionKey as text. Reading it back relies on EditionKey.of accepting whatever toString
 * wrote.
 */
public final class LedgerEditionKeyUserType extends CustomType
{
    @Override
    public Class returnedClass() { return EditionKey.class; }

    public Object readValue( ResultSet resultSet, String columnName )
    {
        // getString yields null for SQL NULL, and that null is passed to EditionKey.of as is.
        try {return EditionKey.of( resultSet.getString( columnName ) );}
        catch ( Throwable e ) {throw sneakyThrow( e );}
    }

    public void writeValue( PreparedStatement preparedStatement, Object entity, int index )
    {
        // A null entity makes toString throw NullPointerException here, and sneakyThrow passes it
        // on unchanged.
        try {preparedStatement.setString( index, entity.toString() );}
        catch ( Throwable e ) {throw sneakyThrow( e );}
    }

    private final static int SQL_TYPE = 1;
    public int sqlType() {return SQL_TYPE;}

    public String typeName() {return "Ledger Edition Key";}

    public String toText( Object entity ) {return entity.toString();}

    // Rethrows the given throwable unchanged, checked ones included, without declaring it.
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {throw ( T ) thrown;}

}
