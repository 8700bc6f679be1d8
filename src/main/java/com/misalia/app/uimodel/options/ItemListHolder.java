package com.misalia.app.uimodel.options;

import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.util.io.DigestUtil;

import java.io.Reader;

/**
 * Imports the grant that ContractImportAction opened into the model's contract list; the
 * dialog's translator runs it, so that a refused grant is reported there.
 */
class ItemListHolder extends ActionBase {

  final ContractImportAction owner;

  final Reader reader;

  ItemListHolder(ContractImportAction owner, Reader reader) {
    this.owner = owner;
    this.reader = reader;
  }

  @Override
  protected void perform() {
    try {
      owner.owner.loadContracts(reader);
    } finally {
      DigestUtil.closeQuietly(reader);
    }
    owner.owner.setModified(true);
    owner.owner.fireChanged();
  }
}
