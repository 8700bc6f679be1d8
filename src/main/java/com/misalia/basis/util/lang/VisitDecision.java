package com.misalia.basis.util.lang;

/**
 * What a visitor tells the walk to do after visiting a node.
 */
public enum VisitDecision {
    /** Go on, into the children too. */
    CONTINUE(true, true),
    /** Go on with the next sibling, past the children. */
    SKIP_CHILDREN(true, false),
    /** Same as SKIP_CHILDREN. */
    SKIP(true, false),
    /** End the walk. */
    STOP(false, false),
    /** End the walk. */
    TERMINATE(false, false);

    /** Whether the walk goes on. */
    public final boolean proceed;
    /** Whether the walk goes into the node's children. */
    public final boolean descend;
    /** Same as descend. */
    public final boolean visitChildren;
    /** Whether the node is accepted, i.e. the walk goes on. */
    public final boolean accept;

    VisitDecision(boolean proceed, boolean descend) {
        this.proceed = proceed;
        this.descend = descend;
        this.visitChildren = descend;
        this.accept = proceed;
    }
}
