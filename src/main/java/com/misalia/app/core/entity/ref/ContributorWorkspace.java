package com.misalia.app.core.entity.ref;

/**
 * The fiscal year of the process that the contributor's process panel shows.
 */
public interface ContributorWorkspace extends java.io.Serializable {
}
