package com.misalia.basis.blob;

import java.util.Optional;
import java.util.Stack;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives access to <code>DbSession</code> objects which appear
 * applicable due to the current thread in execution.
 *
  */
// Guice
@Singleton
public class ThreadSessionManager implements SessionLifecycle {

    /**
     * Each thread has its own stack, and the top of the stack is the current session.
     */
    private final ThreadLocal<Stack<DbSession>> threadStacks = new ThreadLocal<Stack<DbSession>>();

    // Guice
    private final SessionFactoryHolder sessionFactory;

    /**
     * Counts every session opened on any thread; nothing here decrements it.
     */
    private int openCount = 0;

    @Inject
    public ThreadSessionManager(SessionFactoryHolder sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    /**
     * Returns a <code>DbSession</code> object which appears applicable in the
     * current thread-context. If the current thread is registered to a stack of
     * <code>DbSession</code> objects, the object at the top of the stack is
     * returned. Otherwise, an empty <code>Optional</code> is returned.
     *
     * @return The currently applicable <code>DbSession</code> object.
     */
    @Override
    public Optional<DbSession> findSession() {
        Stack<DbSession> stack = threadStacks.get();
        if (stack == null || stack.isEmpty()) {
            return Optional.empty();
        }
        // peek leaves the session bound to the thread.
        return Optional.of(stack.peek()); // not popped!
    }

    @Override
    public DbSession requireSession() {
        Optional<DbSession> session = findSession();
        if (session.isEmpty()) {
            throw new IllegalStateException("The current thread has no sessions.");
        }
        return session.get();
    }

    @Override
    public boolean isActive() {
        Stack<DbSession> stack = threadStacks.get();
        if (stack == null) {
            return false;
        } else if (stack.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public DbSession openSession() {
        DbSession session = sessionFactory.openSession();
        // Only the counter is guarded here; SessionFactoryHolder.openSession is synchronized on
        // its own.
        synchronized (this) {
            openCount++;
        }
        return session;
    }

    @Override
    public void bindSession(DbSession session) {
        Stack<DbSession> stack = threadStacks.get();
        if (stack == null) {
            stack = new Stack<DbSession>();
            threadStacks.set(stack);
        }
        stack.push(session);
    }

    @Override
    public void closeSession() {
        Stack<DbSession> stack = threadStacks.get();
        // A close on an empty stack does nothing, so extra close calls are ignored.
        if (stack == null || stack.isEmpty()) {
            return;
        }
        stack.pop();
    }

    @Override
    public synchronized int nestingDepth() {
        Stack<DbSession> stack = threadStacks.get();
        return stack == null ? 0 : stack.size();
    }

}
