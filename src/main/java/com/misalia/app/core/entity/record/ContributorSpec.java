package com.misalia.app.core.entity.record;

/**
 * The definition of the process that the contributor's process panel shows.
 */
public interface ContributorSpec extends java.io.Serializable {
}
