package com.misalia.app.api.model.service;

/**
 * The file format a submitted package's documents are built in.
 */
public enum FileType {
    XLSX,
    CSV
}
