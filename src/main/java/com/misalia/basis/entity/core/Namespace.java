package com.misalia.basis.entity.core;

/**
 * The namespace that created a document or ledger generation.
 */
public interface Namespace {
}
