/*
 * Base for commands that act on one application. The identifier given at construction is kept in a
 * public final field and also picks the single lock the command reports, so every command on the
 * same application asks for the same lock.
 */
package com.misalia.app.csvexport;

import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.server.SteppedCommand;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * アプリケーションに対するコマンドを実行するためのコマンドである。
 */
public abstract class ApplicationCommand extends SteppedCommand {
  /**
   * アプリケーション。
   * <p>
   * このコマンドは、このフィールドを実行対象とする。
   */
  public final ApplicationId application;

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   */
  protected ApplicationCommand(final ApplicationId application) {
    this.application = application;
  }

  /** {@inheritDoc} */
  @Override
  public List<Lock> getLocks() {
    // Only one lock is returned, the one ApplicationLocks gives for this application, and the
    // singleton list is immutable, so callers cannot add to it.
    return Collections.singletonList(ApplicationLocks.lockFor(this.application));
  }
}
