/*
 * Lets write steps run as Runnables: an IOException from execute is printed and rethrown wrapped
 * in a RuntimeException.
 */
package com.misalia.app.domain.core.submission;

import java.io.IOException;

abstract class IoTask implements Runnable {

  public final void run() {
    try {
      execute();
    } catch(IOException ix) {
      ix.printStackTrace();
      throw new RuntimeException(ix);
    }
  }

  protected abstract void execute() throws IOException;
}
