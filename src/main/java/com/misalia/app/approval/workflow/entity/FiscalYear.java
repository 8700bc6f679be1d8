package com.misalia.app.approval.workflow.entity;

/**
 * A fiscal year that a process row belongs to.
 */
public interface FiscalYear {
}
