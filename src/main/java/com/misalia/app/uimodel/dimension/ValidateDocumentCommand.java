/*
 * Reports the loaded document's validation outcome, and every run ends in a ValidationException.
 * With no messages, the exception carries one formatted message, code 001, naming the document;
 * otherwise it carries the document's message list.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.validation.ValidationException;

import java.util.List;

class ValidateDocumentCommand extends AbstractCommand {
  // Constructors
  /**
   * Instantiates a new validate document command.
   *
   * @param model the parent
   */
  ValidateDocumentCommand(DocumentModel model) {
    this.model = model;
  }
  // Fields
  /**
   * The parent.
   */
  final DocumentModel model;
  // Instance members
  protected void performAction() {
    // loadedDocument is checked for null in isExecutable, and this dereference relies on that
    // check.
    List results = model.loadedDocument.getDocument().getMessages();
    if (results.isEmpty()) {
      OperationResult result = DimensionMessages.logger
          .format("001", new Object[] {model.loadedDocument.getDocument()});
      throw new ValidationException(result);
    } else {
      throw new ValidationException(results);
    }
  }
  @Override
  public boolean isExecutable() {
    // Needs an enabled model and a loaded document.
    if (!model.isModelEnabled()) {
      return false;
    }
    if (model.loadedDocument == null) {
      return false;
    }
    return true;
  }
}
