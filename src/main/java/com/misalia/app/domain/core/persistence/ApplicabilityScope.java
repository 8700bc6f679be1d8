/*
 * Declares four scope constants: NO, ALL, APPL and BY_APPL.
 */
package com.misalia.app.domain.core.persistence;

enum ApplicabilityScope {
    NO,
    ALL,
    APPL,
    BY_APPL
}
