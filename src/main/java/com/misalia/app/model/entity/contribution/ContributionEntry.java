package com.misalia.app.model.entity.contribution;

/**
 * A submission of a workspace, whose forms are printed on their own.
 */
public interface ContributionEntry extends java.io.Serializable {
}
