/*
 * Fixes the generic factory to produce ManageTranslationTablesCommand instances.
 */
package com.misalia.app.swing.common;

public interface TypedFactory
    extends GenericFactory<ManageTranslationTablesCommand> {

}
