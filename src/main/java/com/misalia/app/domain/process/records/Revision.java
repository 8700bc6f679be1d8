package com.misalia.app.domain.process.records;

import com.misalia.app.api.core.model.EditionRole;

import java.io.Serializable;

/**
 * A revision of the process catalog: the fiscal year (its edition's role) that a process of a
 * definition is made for, as the process administration's revision list holds it.
 */
public final class Revision implements Serializable {

    private static final long serialVersionUID = 1L;

    private final EditionRole fiscalYear;

    public Revision(final EditionRole fiscalYear) {
        this.fiscalYear = fiscalYear;
    }

    /** The fiscal year's key. */
    public EditionRole getFiscalYear() {
        return fiscalYear;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof Revision && fiscalYear.equals(((Revision) obj).fiscalYear);
    }

    @Override
    public int hashCode() {
        return fiscalYear.hashCode();
    }
}
