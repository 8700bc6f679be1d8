package com.misalia.app.domain.access.model;

/**
 * What an access permission type of the access label editor stands for: the value of an
 * {@code Account<LabelAccess>} that a label entry names as its access type.
 */
public interface LabelAccess {
}
