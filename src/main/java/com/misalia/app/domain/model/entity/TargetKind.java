package com.misalia.app.domain.model.entity;

import java.io.Serializable;

/**
 * The kind of ledger that a ledger mode list is read for within its target.
 */
public interface TargetKind extends Serializable {
}
