package com.misalia.app.uimodel.formgadgets;

/**
 * What the form import and export dialogs work on: the models of both, and whether an import may
 * run now.
 */
public interface ImportExportHost {

    ImportFormModel getImportModel();

    ImportFormModel getExportModel();

    boolean canImport();
}
