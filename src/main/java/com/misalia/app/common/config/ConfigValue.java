package com.misalia.app.common.config;

/**
 * One configured value of a ledger holder.
 */
public interface ConfigValue {
}
