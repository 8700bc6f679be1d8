package com.misalia.app.api.model.process;

/**
 * How a submission goes on after its submitter: SIMPLE when it stops with him, NESTED when the
 * route passes it on to further participants.
 */
public enum StructureType {
    SIMPLE,
    NESTED
}
