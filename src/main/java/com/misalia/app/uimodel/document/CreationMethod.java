/*
 * Ways to create a project. DocumentModel.createTask switches on the chosen one.
 */
package com.misalia.app.uimodel.document;

enum CreationMethod {
  SCRATCH,
  DEF_FILE,
  BACKUP
}
