package com.misalia.basis.persistence;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;

import org.hibernate.usertype.UserType;

/**
 * Base of Hibernate user types of one column that hold immutable values.
 *
 * <p>A subclass reads a value by overriding one of get, read or readValue (each calls the next),
 * binds it by overriding one of set, bind, writeValue or write, gives its SQL type through getSqlType or
 * sqlType, its name through getTypeName, typeName or getName, and its text through extractText,
 * stringify or toText.</p>
 */
public abstract class CustomType implements UserType {

    @Override
    public abstract Class returnedClass();

    public Object get(ResultSet resultSet, String column) throws SQLException {
        return read(resultSet, column);
    }

    public Object read(ResultSet resultSet, String column) throws SQLException {
        return readValue(resultSet, column);
    }

    public Object readValue(ResultSet resultSet, String column) throws SQLException {
        throw new UnsupportedOperationException(getClass().getName() + " reads no value");
    }

    public void set(PreparedStatement statement, Object value, int index) throws SQLException {
        bind(statement, value, index);
    }

    public void bind(PreparedStatement statement, Object value, int index) throws SQLException {
        writeValue(statement, value, index);
    }

    public void writeValue(PreparedStatement statement, Object value, int index) throws SQLException {
        write(statement, value, index);
    }

    public void write(PreparedStatement statement, Object value, int index) throws SQLException {
        throw new UnsupportedOperationException(getClass().getName() + " binds no value");
    }

    public int getSqlType() {
        return sqlType();
    }

    public int sqlType() {
        throw new UnsupportedOperationException(getClass().getName() + " names no SQL type");
    }

    public String getTypeName() {
        return typeName();
    }

    public String typeName() {
        return getName();
    }

    public String getName() {
        return returnedClass().getSimpleName();
    }

    /** The value as text, for logs and messages. */
    public String extractText(Object value) {
        return stringify(value);
    }

    public String stringify(Object value) {
        return toText(value);
    }

    public String toText(Object value) {
        return String.valueOf(value);
    }

    @Override
    public int[] sqlTypes() {
        return new int[] { getSqlType() };
    }

    @Override
    public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner) throws SQLException {
        final Object value = get(resultSet, names[0]);
        return resultSet.wasNull() ? null : value;
    }

    @Override
    public void nullSafeSet(PreparedStatement statement, Object value, int index) throws SQLException {
        if (value == null) {
            statement.setNull(index, getSqlType());
        } else {
            set(statement, value, index);
        }
    }

    @Override
    public boolean equals(Object x, Object y) {
        return Objects.equals(x, y);
    }

    @Override
    public int hashCode(Object x) {
        return Objects.hashCode(x);
    }

    @Override
    public Object deepCopy(Object value) {
        return value;
    }

    @Override
    public boolean isMutable() {
        return false;
    }

    @Override
    public Serializable disassemble(Object value) {
        return (Serializable) value;
    }

    @Override
    public Object assemble(Serializable cached, Object owner) {
        return cached;
    }

    @Override
    public Object replace(Object original, Object target, Object owner) {
        return original;
    }
}
