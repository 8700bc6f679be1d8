package com.misalia.app.common.structure;

/**
 * The settings of an application's structure that a form's load requests carry.
 */
public interface StructureSettings extends java.io.Serializable {
}
