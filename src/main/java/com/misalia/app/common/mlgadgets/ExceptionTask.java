package com.misalia.app.common.mlgadgets;

/*
 * A task handling an exception in event thread.
 */
class ExceptionTask implements Runnable {

  final Throwable error;
  final ExceptionHandler handlerOwner;

  ExceptionTask(ExceptionHandler handler, Throwable throwable) {
    this.handlerOwner = handler;
    this.error = throwable;
  }

  @Override
  public void run() {
    // Runs on the event dispatch thread, which is where handle expects to be called.
    this.handlerOwner.handle(error);
  }
}
