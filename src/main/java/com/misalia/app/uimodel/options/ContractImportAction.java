/*
 * Import command that asks a producer for an input stream and wraps it as a UTF-8 reader. It hands
 * the reader, with this action, to the owner's contract translator and executes the Command that
 * comes back. It is enabled only while a contract list is loaded.
 */
package com.misalia.app.uimodel.options;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.misalia.app.common.model.ActionBase;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.util.lang.Producer;
import com.misalia.framework.ui.command.Command;

class ContractImportAction extends ActionBase {

  final ContractListModel owner;
  
  final Producer provider;
  
  ContractImportAction(ContractListModel owner, Producer producer) {
    this.owner = owner;
    this.provider = producer;
  }

  @Override
  public boolean isEnabled() {
    return owner.contractList != null;
  }
  
  @Override
  protected void perform() {
    // A non-blank description on the list blocks the import with a MessageException built from
    // message key 003.
    if (owner.contractList.getDescription() != null && owner.contractList.getDescription().trim().length() > 0) {
      String msg = DialogFactory.MESSAGES.format("003", new Object[] { "demo_app" });
      throw new MessageException(msg);
    }

    // A null stream ends the import without any change.
    InputStream in = (InputStream) provider.provide(null);
    if (in == null) {
      return;
    }
    
    BufferedReader reader;
    try {
      // The charset-name constructor declares UnsupportedEncodingException, an IOException, so it
      // is rethrown unchecked.
      reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    Command cmd = (Command) owner.contractTranslator.translate(new ItemListHolder(this, reader));
    cmd.execute();
  }
}
