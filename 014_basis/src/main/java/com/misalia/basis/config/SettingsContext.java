package com.misalia.basis.config;

/**
 * The settings a document sheet is laid out under, handed to it when it is built and given back
 * unchanged (DocumentSheet.getContext).
 */
public interface SettingsContext {
}
