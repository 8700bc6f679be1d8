package com.misalia.app.common.spec;

/**
 * The state of a simple document spec at one moment ({@code document.DocumentState} is one): two
 * snapshots are equal when the spec read the same at both moments. The simple spec editor
 * compares them to tell whether the spec was changed, and makes a new spec from one.
 */
public interface SpecSnapshot {

    /** A new spec in this state. */
    DocumentSpecStore createStore();
}
