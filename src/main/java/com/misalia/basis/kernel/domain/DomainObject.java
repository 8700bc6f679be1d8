package com.misalia.basis.kernel.domain;

/**
 * An object of the domain model.
 */
public interface DomainObject {
}
