package com.misalia.basis.support;

/**
 * When a requested piece of work runs: IMMEDIATE runs it within the request that asks for it.
 */
public enum ExecutionMode {
    IMMEDIATE
}
