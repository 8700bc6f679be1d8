package com.misalia.basis.server;

/**
 * The kind of work a server task does, as its constructor gives it: DIRECT work done in place,
 * SPAWNING work that queues further tasks, SETUP and CLEANUP around other work, PUBLISH, COMMIT,
 * MAINTENANCE, READ and WRITE for what it does to the stored data; STANDARD and DEFAULT name no kind
 * in particular, EXTENDED work that may run long.
 */
public enum TaskKind {
    DEFAULT, STANDARD, DIRECT, SPAWNING, SETUP, CLEANUP, MAINTENANCE, PUBLISH, COMMIT, EXTENDED, READ, WRITE;

    /** Whether the licence lets the current user's tasks run; a refused licence turns it off. */
    private static volatile boolean enabled;

    /**
     * Sets whether tasks may run: the system settings set it from the licence's judgement of the
     * current user.
     */
    public static void setEnabled(final boolean value) {
        enabled = value;
    }

    /**
     * @return whether the licence lets tasks run; false until a licence has been judged
     */
    public static boolean isEnabled() {
        return enabled;
    }
}
