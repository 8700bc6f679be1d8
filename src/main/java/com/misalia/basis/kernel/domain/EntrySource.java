package com.misalia.basis.kernel.domain;

/**
 * The source that log entries or workspace data come from.
 */
public interface EntrySource {

    boolean sameAs(EntrySource other);
}
