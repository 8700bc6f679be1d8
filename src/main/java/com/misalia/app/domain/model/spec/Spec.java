package com.misalia.app.domain.model.spec;

/**
 * What an action of a submission's history shows: the view of the action.
 */
public interface Spec extends java.io.Serializable {
}
