package com.misalia.app.core.entity.record;

/**
 * How far a process has come, as the contributor's process panel shows it.
 */
public interface ProcessState extends java.io.Serializable {
}
