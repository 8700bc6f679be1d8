package com.misalia.app.api.model.tray;

import com.misalia.basis.label.ByteKey;

/**
 * The id of a submission. The domain keys that implement it are UUID values
 * (com.misalia.basis.label.UuidValue).
 */
public interface Source extends ByteKey {
}
