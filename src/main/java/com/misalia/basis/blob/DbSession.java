package com.misalia.basis.blob;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Inject;

import org.hibernate.CallbackException;
import org.hibernate.EntityMode;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.classic.Session;
import org.hibernate.type.IntegerType;
import org.hibernate.type.Type;

import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.validation.ValueChecker;

/**
 * Wraps one Hibernate session with at most one transaction, a per-session value cache and an
 * optional snapshot registry. Most failure paths call abort(), which rolls back and closes the
 * Hibernate session before rethrowing a translated exception. Callers should treat the session as
 * closed after such an exception.
 */
public final class DbSession {

    private static final Class SELF_CLASS = DbSession.class;
    private static final MessageLogger LOGGER = new MessageLogger(SELF_CLASS, BlobMessages.log);

    /**
     * Created on first call from contextFactory. Commit and rollback notify it only if it has been
     * created.
     */
    public BlobStoreRegistry getTransactionListener() {
        if (transactionListener == null) {
            transactionListener = contextFactory.storeRegistry();
        }
        return transactionListener;
    }

    /**
     * Entries are keyed by the (id, tid) pair. The cache is cleared after every successful commit
     * or rollback.
     */
    public void putCached(Object id, Object tid, Object value) {
        cache.put(new CacheKey(id, tid), value);
    }

    /**
     * Unchecked cast: T must match the stored type, or a ClassCastException appears where the
     * result is used. Returns null when no entry exists.
     */
    public <T> T getCached(Object id, Object tid) {
        return (T) cache.get(new CacheKey(id, tid));
    }

    // Guice
    private final SessionLifecycle threadSessions;
    private final BlobStoreRegistryProvider contextFactory;
    final Session hibernateSession;
    private final SessionFactory sessionFactory;

    private final ValueChecker eventListeners = new SessionValueChecker(this);
    private Transaction transaction = null;

    final Map<Class, Class> entityTypeMap;
    private EntityRegistry snapshot;
    private Map<CacheKey, Object> cache = new HashMap<>();
    private BlobStoreRegistry transactionListener;

    /**
     * Filled by static injection. executeLegacy throws a NullPointerException until that has
     * happened.
     */
    @Inject
    static SessionRunner executor;

    @Deprecated
    public static void executeLegacy(LegacyWork work) {
        executor.runWork(work);
    }

    // package visible
    DbSession(
            SessionLifecycle sessionProvider,
            BlobStoreRegistryProvider contextFactory,
            SessionFactory sessionFactory,
            Map<Class, Class> entityTypeMap) {
        this.threadSessions = sessionProvider;
        this.contextFactory = contextFactory;
        this.sessionFactory = sessionFactory;
        // The interceptor receives this object before the constructor finishes; it only stores the
        // reference.
        this.hibernateSession = sessionFactory.openSession(new SessionInterceptor(this));
        this.entityTypeMap = entityTypeMap;

    }

    private Type customType(Class cls) {
        try {
            return Hibernate.custom(cls);
        } catch (HibernateException ex) {
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    /**
     * While a snapshot is active, saveEntity records every saved entity in it.
     */
    public void startSnapshot() {
        snapshot = new EntityRegistry();
    }

    public void endSnapshot() {
        snapshot = null;
    }

    /**
     * Copies the current snapshot; after endSnapshot the copy is made from null.
     */
    public EntityRegistry forkSnapshot() {
        return new EntityRegistry(snapshot);
    }

    public Connection getConnection() {
        try {
            return hibernateSession.connection();
        } catch (HibernateException ex) {
            HibernateSupport.closeSessionQuietly(hibernateSession);
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    public void doWork(Consumer<Connection> action) {
        try {
            hibernateSession.doWork(action::accept);
        } catch (HibernateException ex) {
            HibernateSupport.closeSessionQuietly(hibernateSession);
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    /**
     * Begins a new transaction, or does nothing if the current
     * <code>Connection</code> doesn't have auto-commit disabled.
     */
    public void beginTransaction() {
        // Every failed precondition closes the session before throwing.
        if (!hibernateSession.isConnected()) {
            HibernateSupport.closeSessionQuietly(hibernateSession);
            throw new IllegalStateException(
                    "Can not begin transaction because session is not connected.");
        }
        if (null != transaction) {
            HibernateSupport.closeSessionQuietly(hibernateSession);
            throw new IllegalStateException(
                    "Can not begin transaction because a transaction is running.");
        }
        try {
            // With auto-commit on, no transaction is started and nothing is bound to the thread,
            // so isTransactionActive stays false.
            if (hibernateSession.connection().getAutoCommit()) {
                // do nothing
                return;
            }
            transaction = hibernateSession.beginTransaction();
            // Pushes this session onto the thread's stack; commit and rollback pop it in their
            // finally blocks.
            threadSessions.bindSession(this);
        } catch (Exception ex) {
            HibernateSupport.closeSessionQuietly(hibernateSession);
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    public void commitTransaction() {
        // Without a transaction, the session is closed and the method returns without error.
        if (null == transaction) {
            HibernateSupport.closeSessionQuietly(hibernateSession);
            return;
        }
        // These early returns leave transaction set and the thread binding in place.
        if (!hibernateSession.isConnected()) {
            return;
        }
        try {
            if (hibernateSession.connection().isClosed()) {
                return;
            }
            if (hibernateSession.connection().getAutoCommit()) {
                return;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
        try {
            if (transaction.wasCommitted() || transaction.wasRolledBack()) {
                HibernateSupport.closeSessionQuietly(hibernateSession);
                throw new IllegalStateException("Can not commit because transaction "
                        + "was committed or rolled back.");
            }
            // The cache and scheduled deletions are cleared only after the commit succeeds.
            transaction.commit();
            cache.clear();
            if (transactionListener != null) {
                transactionListener.deleteAllScheduled();
            }
        } catch (Exception ex) {

            // Rollback is attempted and its own failure is only printed, so the exception that is
            // translated and thrown is always the original one.
            LOGGER.log("Session.commitTransaction():", "Unexpected Exception: " + ex);
            try {
                transaction.rollback();
            } catch (HibernateException ex1) {
                ex1.printStackTrace();
            }
            HibernateSupport.closeSessionQuietly(hibernateSession);
            throw HibernateSupport.translate(ex, getClass());

        } finally {
            // Runs on success and on failure: the transaction reference is dropped and the thread
            // binding is popped.
            transaction = null;
            threadSessions.closeSession();
        }
    }

    /**
     * Commits the work done so far and goes on in a new transaction of this session, which stays
     * the thread's session: the unit of work that a command runs in goes on after the commit.
     */
    public void commit() {
        commitTransaction();
        try {
            // Hibernate hands the connection back after the commit, and the next one comes with
            // auto-commit on: turned off, as TransactionalExecutor does, so that a transaction begins
            getConnection().setAutoCommit(false);
        } catch (SQLException ex) {
            throw HibernateSupport.translate(ex, getClass());
        }
        beginTransaction();
    }

    /**
     * Returns without action when there is no transaction, no connection or auto-commit is on.
     * Where commit runs deleteAllScheduled, rollback runs deleteAllAdded.
     */
    public void rollbackTransaction() {
        if (null == transaction) {
            return;
        }
        if (!hibernateSession.isConnected()) {
            return;
        }
        try {
            if (hibernateSession.connection().getAutoCommit()) {
                return;
            }
            transaction.rollback();
            cache.clear();
            if (transactionListener != null) {
                transactionListener.deleteAllAdded();
            }
        } catch (Exception ex) {
            HibernateSupport.closeSessionQuietly(hibernateSession);
            throw HibernateSupport.translate(ex, getClass());
        } finally {
            transaction = null;
            threadSessions.closeSession();
        }
    }

    public boolean isTransactionActive() {
        return transaction != null;
    }

    /**
     * Closes this session.
     */
    public void releaseResources() {
        // Rolls back any open transaction and closes the Hibernate session.
        abort();
    }

    /**
     * Saves the given entity instance, together with all non-null components.
     */
    public Serializable saveEntity(PersistentEntity instance) {
        try {
            Serializable id = hibernateSession.save(instance);
            instance.setDeleted(false);
            if (snapshot != null) {
                snapshot.add(instance);
            }
            flushSession();
            return id;
        } catch (Exception ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    /**
     * Unlike saveEntity, this does not flush and adds nothing to the snapshot.
     */
    public void saveOrUpdateEntity(PersistentEntity instance) {
        try {
            hibernateSession.saveOrUpdate(instance);
            instance.setDeleted(false);
        } catch (Exception ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    /**
     * Updates the given entity instance, together with all non-null components.
     * If not persistent yet, an error occurs...
     */
    public void updateEntity(PersistentEntity instance) {
        try {
            hibernateSession.update(instance);
            instance.setDeleted(false);
        } catch (Exception ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    /**
     * Deletes the given entity instance, together with all non-null components.
     */
    public void deleteEntity(PersistentEntity instance) {
        deleteObject(instance);
    }

    /**
     * argType must have an entry in entityTypeMap. An unmapped type throws
     * IllegalArgumentException; only HibernateException is caught, so that path does not abort the
     * session.
     */
    public int deleteWithParam(final String HQL, final Object param, Class argType) {
        // Flushing first writes pending changes before the delete runs.
        flushSession();
        try {

            Class dataType = entityTypeMap.get(argType);
            if (dataType == null) {
                throw new IllegalArgumentException(
                        "Param type class not found for: " + "[" + argType + "].");
            }
            Type type = customType(dataType);
            return hibernateSession.delete(HQL, param, type);
        } catch (HibernateException ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    /**
     * Constructs an HQL DELETE statement for the specified target entity class
     * and WHERE condition, and executes it.
     *
     * @param targetClass The entity class.
     * @param condition The condition as an HQL WHERE clause.
     * @return The number of affected entities.
     */
    public int deleteWhere(Class targetClass, String condition) {

        if (null == targetClass) {
            throw new IllegalArgumentException("Specify an entity class.");
        }
        if (!PersistentEntity.class.isAssignableFrom(targetClass)) {
            throw new IllegalArgumentException("\"" + targetClass.getName()
                    + "\" is not an entity class.");
        }
        flushSession();
        StringBuilder builder = new StringBuilder();
        // With Foo and "x.a = 1" this builds "FROM x IN CLASS Foo WHERE x.a = 1", so the condition
        // must use the alias x. A null condition deletes every instance of the class.
        builder.append("FROM x IN CLASS " + targetClass.getName());
        if (null != condition) {
            builder.append(" WHERE ");
            builder.append(condition);
        }
        return executeDelete(builder.toString());
    }

    /**
     * Executes the given HQL DELETE statement.
     *
     * @param hql The HQL statement.
     * @return The number of affected entities.
     */
    public int executeDelete(String hql) {
        try {
            return hibernateSession.delete(hql);
        } catch (HibernateException ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    /**
     * Checks if <code>instance</code> is attached to this Session.
     */
    public boolean containsEntity(PersistentEntity instance) {
        return hibernateSession.contains(instance);
    }

    /**
     * Checks for null first, then throws IllegalStateException if the entity is not attached to
     * this session.
     */
    public void checkContained(PersistentEntity instance) {
        ByteUtils.checkNotNull(instance, SELF_CLASS, "checkIfContained", "entity");
        if (!containsEntity(instance)) {
            throw new IllegalStateException("This entity "
                    + "[" + instance.getClass().getName() + "] "
                    + "is not associated to this session.");
        }
    }

    /** The entity of the class under the id (loadEntity). */
    public <E extends PersistentEntity> E load(Class<E> entityClass, Object id) {
        return loadEntity(entityClass, (Serializable) id);
    }

    /**
     * Returns an object of the given class with the given identifier.
     *
     * @param entityClass The object's class.
     * @param id The object's id.
     * @return The persistent object.
     */
    public <E extends PersistentEntity> E loadEntity(Class<E> entityClass, Serializable id) {
        try {
            // Hibernate's load may return an uninitialised proxy without querying the database.
            return (E) hibernateSession.load(entityClass, id);
        } catch (Exception ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    public <T> List<T> findList(String hql) {
        try {
            return hibernateSession.find(hql);
        } catch (Exception ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    /**
     * Unlike deleteWithParam, this catches every Exception, so an unmapped argType also aborts the
     * session.
     */
    public <T> List<T> findWithParam(String hql, Object param, Class argType) {
        try {
            Class dataType = entityTypeMap.get(argType);
            if (dataType == null) {
                throw new IllegalArgumentException(
                        "Param type class not found for: " + "[" + argType + "].");
            }
            Type type = customType(dataType);
            return hibernateSession.find(hql, param, type);
        } catch (Exception ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    /**
     * params and argType are matched by index. Integer is the only class accepted without an entry
     * in entityTypeMap.
     */
    public <T> List<T> findWithParams(String hql, Object[] params, Class[] argType) {
        try {
            Type[] types = new Type[argType.length];

            for (int n = 0; n < argType.length; n++) {
                Class dataType = entityTypeMap.get(argType[n]);
                if (dataType != null) {
                    types[n] = customType(dataType);
                } else {
                    if (argType[n] == Integer.class) {
                        types[n] = new IntegerType();
                    } else {
                        throw new IllegalArgumentException(
                                "Unkown parameter class " + "[" + argType[n].getName() + "]");

                    }
                }
            }
            return hibernateSession.find(hql, params, types);
        } catch (Exception ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    /**
     * Returns null when the result is empty; rows after the first are ignored.
     */
    public <T> T findFirstWithParam(String hql, Object param, Class argType) {
        List<T> result = findWithParam(hql, param, argType);
        return 0 == result.size() ? null : result.get(0);
    }

    /**
     * Returns null when the result is empty; rows after the first are ignored.
     */
    public <T> T findFirstWithParams(String hql, Object[] params, Class[] argTypes) {
        List<T> result = findWithParams(hql, params, argTypes);
        return 0 == result.size() ? null : result.get(0);
    }

    /**
     * Executes the given query which has exactly one result. The result is
     * returned.
     *
     * <p>
     * Returns <code>null</code> if none is found.
     *
     * @param hql The query.
     * @return The single result.
     */
    public <T> T findUnique(String hql) {
        // Zero rows give null; more than one row throws IllegalStateException.
        final List<T> result = findList(hql);
        if (result.size() > 1) {
            throw new IllegalStateException("Expected unique, but found "
                    + result.size() + " instances. QUERY=[" + hql + "]");
        }
        return 0 == result.size() ? null : result.get(0);
    }

    /**
     * Executes the given query which has exactly one result. The result is
     * returned. Param and return types are specified by the given entity class.
     *
     * <p>
     * Returns <code>null</code> if none is found.
     *
     * @param hql The query.
     * @param param The single parameter to the query.
     * @param paramType The class of the parameter.
     * @return The single result.
     */
    public <T> T findUniqueWithParam(String hql, Object param, Class paramType) {
        final List<T> result = findWithParam(hql, param, paramType);
        if (result.size() > 1) {
            throw new IllegalStateException("Expected unique, but found "
                    + result.size() + " instances. QUERY=[" + hql + "]");
        }
        return 0 == result.size() ? null : result.get(0);
    }

    /**
     * Executes the given query which has exactly one result. The result is
     * returned. Param and return types are specified by the given entity class.
     *
     * <p>
     * Returns <code>null</code> if none is found.
     *
     * @param hql The query.
     * @param params The parameters to the query.
     * @param paramTypes The classes of the parameters.
     * @return The single result.
     */
    public <T> T findUniqueWithParams(String hql, Object[] params, Class[] paramTypes) {
        final List<T> result = findWithParams(hql, params, paramTypes);
        if (result.size() > 1) {
            throw new IllegalStateException("Expected unique, but found "
                    + result.size() + " instances. QUERY=[" + hql + "]");
        }
        return 0 == result.size() ? null : result.get(0);
    }

    public List findWithTypes(String hql, Object[] params, Type[] types) {
        try {
            return hibernateSession.find(hql, params, types);
        } catch (Exception ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    /**
     * Flushes pending changes of this session to the database.
     */
    public void flushSession() {
        try {
            hibernateSession.flush();
        } catch (Exception ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    /**
     * Indicates if the underlying Connection is open.
     *
     * @return True if the underlying Connection is open.
     */
    public boolean isConnected() {
        return hibernateSession.isConnected();
    }

    // package visible.
    void abort() {
        // Every failure path calls this, even when transaction is null.
        HibernateSupport.rollbackQuietly(transaction);
        HibernateSupport.closeSessionQuietly(hibernateSession);
    }

    // package visible.
    Serializable getIdentifier2(Object instance) {
        try {
            return sessionFactory.getClassMetadata(instance.getClass()).
                    getIdentifier(instance, EntityMode.POJO);
        } catch (Exception ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    Session getSession() {
        return hibernateSession;
    }

    Transaction getTransaction() {
        return transaction;
    }

    Query createQuery(String hql) {
        try {
            return hibernateSession.createQuery(hql);
        } catch (Exception ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    public ValueChecker getListeners() {
        return eventListeners;
    }

    /**
     * Flushes before deleting. A CallbackException is unwrapped and its cause rethrown; the cast
     * requires that cause to be a CallbackFailure.
     */
    private void deleteObject(Object instance) {
        flushSession();
        try {
            hibernateSession.delete(instance);
        } catch (CallbackException ex) {
            abort();
            throw (CallbackFailure) ex.getCause();
        } catch (Exception ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }

    private String getIdentifierName(Class entityClass) {
        try {
            return sessionFactory.getClassMetadata(entityClass).
                    getIdentifierPropertyName();
        } catch (HibernateException ex) {
            abort();
            throw HibernateSupport.translate(ex, getClass());
        }
    }
}
