package com.misalia.app.common.master;

/**
 * How a workspace loads an entry source.
 */
public interface LoadOption {
}
