/*
 * Base for Hibernate UserType implementations that bind and read a single column and trace-log
 * each bind and read. Subclasses supply the SQL type, the Java class, the column read and write,
 * and the copy, and the final methods route Hibernate's calls to them. On write, nullSafeSet sends
 * null straight to setNull with sqlType() and passes every other value to setValue. On read,
 * nullSafeGet uses only the first column name, and readColumn turns a null value or a JDBC wasNull
 * result into null. Cached values are the values themselves, so assemble, disassemble and replace
 * hand them back unchanged.
 */
package com.misalia.basis.blob;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.logging.TraceLogger;

import lombok.SneakyThrows;

import org.hibernate.usertype.UserType;

public abstract class AbstractLoggingUserType
        implements
        UserType {

        private static final TraceLogger log =
                new TraceLogger( AbstractLoggingUserType.class );

        public abstract int sqlType();

        @Override
        public abstract Class returnedClass();

        public abstract Object copyValue(
                Object value );

        @Override
        public boolean isMutable() {
                // Reporting the values as immutable does not remove copying: deepCopy still calls
                // copyValue for every non-null value.
                return false;
        }

        @Override
        public final boolean equals(
                Object o1,
                Object o2 ) {
                return ByteUtils.equal( o1, o2 );
        }

        @Override
        public final int hashCode(
                Object x ) {
                // Uses the value's own hashCode, so x must be non-null; a null x throws
                // NullPointerException here.
                return x.hashCode();
        }

        public abstract Object getValue(
                ResultSet rs,
                String columnName );

        @Override
        public final int[] sqlTypes() {
                // Exactly one column type, matching the single column name that nullSafeGet reads.
                return new int[] { sqlType() };
        }

        public abstract void setValue(
                PreparedStatement st,
                Object value,
                int parameterIndex );

        @Override
        @SneakyThrows
        public final void nullSafeSet(
                PreparedStatement st,
                Object value,
                int parameterIndex ) {
                // Null never reaches setValue, so subclasses only ever bind non-null values.
                if ( value == null ) {
                        if ( log.isTraceEnabled() ) {
                                log.traceJoined( "binding null to parameter: ",
                                        Integer.toString( parameterIndex ) );
                        }
                        st.setNull( parameterIndex, sqlType() );
                        return;
                }
                if ( log.isTraceEnabled() ) {
                        log.traceJoined( "binding '", value, "' to parameter: ",
                                Integer.toString( parameterIndex ) );
                }
                setValue( st, value, parameterIndex );
        }

        @Override
        public final Object nullSafeGet(
                ResultSet rs,
                String[] names,
                Object owner ) {
                // Only names[0] is read; any further column names are ignored.
                return readColumn( rs, names[0] );
        }

        @SneakyThrows
        private Object readColumn(
                ResultSet rs,
                String columnName ) {
                Object value = getValue( rs, columnName );
                // wasNull is checked after getValue because JDBC reports SQL NULL only after a
                // column has been read, and a primitive getter can return 0 rather than null for
                // it.
                if ( value != null && !rs.wasNull() ) {
                        if ( log.isTraceEnabled() ) {
                                log.traceJoined( "returning '", value,
                                        "' as column: ", columnName );
                        }
                        return value;
                }
                log.traceJoined( "returning null as column: ", columnName );
                return null;
        }

        @Override
        public final Object deepCopy(
                Object value ) {
                // Null is returned as null without calling copyValue, so subclasses only copy
                // non-null values.
                return ( value == null ) ? null : copyValue( value );
        }

        public abstract String toText(
                Object value );

        @Override
        public final Object assemble(
                Serializable cached,
                Object owner ) {
                return cached;
        }

        @Override
        public final Serializable disassemble(
                Object value ) {
                // The cast requires every value to be Serializable; any other value fails here
                // with ClassCastException.
                return (Serializable) value;
        }

        @Override
        public final Object replace(
                Object original,
                Object target,
                Object owner ) {
                // The original is returned as is, in line with values being copied only through
                // deepCopy.
                return original;
        }
}
