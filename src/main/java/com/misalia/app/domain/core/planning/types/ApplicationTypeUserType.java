package com.misalia.app.domain.core.planning.types;

import com.misalia.app.document.model.Edition;
import com.misalia.basis.persistence.CustomType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Stores the Edition as its ordinal in an integer column, so reordering the enum constants
 * changes what stored rows mean.
 */
public final class ApplicationTypeUserType extends CustomType
{
    @Override
    public Class returnedClass() { return Edition.class; }

    public Object readValue( ResultSet resultSet, String columnName )
    {
        // JDBC getInt returns 0 for SQL NULL, so a null column is read as ordinal 0.
        try {return Edition.fromRank( resultSet.getInt( columnName ) );}
        catch ( Throwable e ) {throw sneakyThrow( e );}
    }

    public void writeValue( PreparedStatement preparedStatement, Object entity, int index )
    {
        // The entity must be a non-null Edition. Anything else fails the cast or the
        // ordinal call.
        try {preparedStatement.setInt( index, ( ( Edition ) entity ).ordinal() );}
        catch ( Throwable e ) {throw sneakyThrow( e );}
    }

    /**
     * Equals java.sql.Types.INTEGER, matching the getInt and setInt calls.
     */
    private final static int SQL_TYPE = 4;
    public int sqlType() {return SQL_TYPE;}

    public String typeName() {return "applicationType";}

    public String toText( Object entity ) {return entity.toString();}

    // Rethrows the given throwable unchanged, checked ones included, without declaring it.
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {throw ( T ) thrown;}

}
