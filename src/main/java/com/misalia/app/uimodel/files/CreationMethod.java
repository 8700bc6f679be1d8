/*
 * The creation methods CreationModel switches between; its single creationMethod field holds at
 * most one of them at a time.
 */
package com.misalia.app.uimodel.files;

public enum CreationMethod { SCRATCH, DEF_FILE, BACKUP; }
