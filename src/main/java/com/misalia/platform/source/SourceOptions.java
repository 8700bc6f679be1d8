package com.misalia.platform.source;

/**
 * How a section's form reads its sources: the most rows it shows at once.
 */
public interface SourceOptions {

    int getLimit();
}
