package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * Permission type id kept as UuidValue. It is built from a UUID, or read back from a stream.
 */
public final class AccessPermissionTypeIdImpl extends UuidValue implements AccessPermissionTypeId {
  /**
   * Create a new Id with the given primary key
   *
   * @param primaryKey primary key
   */
  public AccessPermissionTypeIdImpl(UUID primaryKey) {
    super(primaryKey);
  }

  public AccessPermissionTypeIdImpl(InputStream in) {
    super(in);
  }
}
