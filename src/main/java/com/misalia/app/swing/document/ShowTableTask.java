package com.misalia.app.swing.document;

/**
 * Runs later on the event thread: scrolls a document table panel's body to the cell where the
 * pending value stands, which also shows the body.
 */
class ShowTableTask implements Runnable {
  final TablePanel owner;
  final Object value;

  ShowTableTask(TablePanel owner, Object value) {
    this.owner = owner;
    this.value = value;
  }

  @Override
  public void run() {
    owner.body.scrollToPoint(owner.dataModel.locate(value));
  }
}
