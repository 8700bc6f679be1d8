package com.misalia.basis.label;

/** A labeled object that also provides a source. */
public interface DualLabeled extends Labeled, SourceProvider {
}
