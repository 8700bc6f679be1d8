/*
 * Builds MessageFailure exceptions for blob storage errors from BlobMessages templates. Two
 * factories format the same details of an SQLException (class, message, SQL state, vendor error
 * code) under two different templates. Another reports a missing entity by its registered entity
 * name, and a constructor wraps any other throwable under an unexpected-error message. Where no
 * class is given, the class name argument is passed as null.
 */
package com.misalia.basis.blob;

import java.sql.SQLException;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageFailure;
import com.misalia.basis.validation.ValidationRegistry;

public class BlobException extends MessageFailure {

    /**
     * HibernateSupport uses this for JDBC connection failures; fromSql carries the same five
     * arguments under the wrapped-error template.
     */
    static final BlobException fromSqlState(SQLException ex,
            Class loadedClass) {
        Message message = BlobMessages.log
                .getMessage(
                        BlobMessages.SQL_ERROR_DETAIL,
                        new String[] {
                                loadedClass == null ? null : loadedClass
                                        .getName(), ex.getClass().getName(),
                                ex.getMessage(), ex.getSQLState(),
                                Integer.toString(ex.getErrorCode()) });
        return new BlobException(message);
    }

    static final BlobException fromSql(SQLException ex,
            Class loadedClass) {
        Message message = BlobMessages.log
                .getMessage(
                        BlobMessages.SQL_ERROR_WRAPPED,
                        new String[] {
                                loadedClass == null ? null : loadedClass
                                        .getName(), ex.getClass().getName(),
                                ex.getMessage(), ex.getSQLState(),
                                Integer.toString(ex.getErrorCode()) });
        return new BlobException(message);
    }

    /**
     * Returns instance unchanged when it is not null; otherwise throws the not-found failure named
     * after clazz, so clazz must then be non-null.
     */
    public static final <T> T requireNotNull(Class clazz,
            T instance) {
        if (instance != null) {
            return instance;
        }
        throw notFound(clazz.getName());
    }

    /**
     * Resolves the name shown in steps: first the registered entity name of the loaded class,
     * otherwise the class name itself. A name that cannot be loaded as a class is also shown as
     * given.
     */
    static final BlobException notFound(String className) {
        Class clazz = null;
        Object entityName = null;
        try {
            clazz = Class.forName(className);
            entityName = ValidationRegistry.getEntityName(clazz);
            if (entityName == null) {
                entityName = className;
            }
        } catch (ClassNotFoundException cnfEx) {
            entityName = className;
        }
        Message message = BlobMessages.log
                .getMessage(BlobMessages.ENTITY_NOT_FOUND,
                        new Object[] { entityName });
        return new BlobException(message);
    }

    BlobException(Message msg) {
        super(msg);
    }

    BlobException(Throwable ex,
            Class loadedClass) {
        super(
                BlobMessages.log.getMessage(
                        BlobMessages.UNEXPECTED_ERROR,
                        new String[] {
                                loadedClass == null ? null : loadedClass
                                        .getName(), ex.getClass().getName(),
                                ex.getMessage() }));
    }

}
