package com.misalia.app.core.model.base;

/**
 * A member of a domain list: a participant or ledger member, by its label.
 */
public interface Member extends com.misalia.basis.label.Labeled, java.io.Serializable {
}
