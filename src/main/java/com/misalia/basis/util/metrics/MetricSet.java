package com.misalia.basis.util.metrics;

/**
 * The settings that a dimensions page reads and writes its member files under (the encoding the
 * user chose), as the page's workspace gives them. Every {@link com.misalia.basis.util.io.Encoding}
 * is one.
 */
public interface MetricSet extends com.misalia.basis.util.io.FileEncoding {
}
