package com.misalia.basis.kernel.domain;

/**
 * A list of the objects of a domain (participants, ledger members) as a request returns them.
 */
public interface DomainList<T> extends java.util.List<T> {
}
