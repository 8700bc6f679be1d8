package com.misalia.app.common.asset;

/** Kinds of assets; each is run by its own job handler. */
public enum AssetType {
  DOCUMENT,
  SCRIPT
}
