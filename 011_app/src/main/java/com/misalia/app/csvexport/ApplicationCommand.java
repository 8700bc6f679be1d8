package com.misalia.app.csvexport;

import com.misalia.app.domain.server.application.ApplicationLocks;
import com.misalia.app.domain.server.application.ServiceContext;
import com.misalia.basis.server.LockableCommand;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * アプリケーションに対するコマンドを実行するためのコマンドである。
 */
public abstract class ApplicationCommand extends LockableCommand {
  /**
   * アプリケーション。
   * <p>
   * このコマンドは、このフィールドを実行対象とする。
   */
  public final ServiceContext application;

  /**
   * インスタンスを生成する。
   *
   * @param application アプリケーション。
   */
  protected ApplicationCommand(final ServiceContext application) {
    // This field is the target of the command and the source of its lock.
    this.application = application;
  }

  /** {@inheritDoc} */
  @Override
  public List<Lock> getLocks() {
    // The command's only lock is the one ApplicationLocks gives for its target application.
    return Collections.singletonList(ApplicationLocks.lockOf(this.application));
  }
}
