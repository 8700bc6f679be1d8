package com.misalia.app.swing.common;

/**
 * アプリケーション共通コマンドのファクトリインターフェース。
 */
public interface AppCommandFactory  extends CommandFactory<OpenWindowCommand> {


}
