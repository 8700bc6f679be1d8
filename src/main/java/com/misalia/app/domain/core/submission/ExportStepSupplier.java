/*
 * Hands out the steps of an export run, chosen by stepIndex alone: 0 gives the READ-kind prepare
 * step, 1 the WRITE-kind write step, 2 the COMMIT-kind finish step, and any other value null.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.Task;

class ExportStepSupplier extends Task
{

  private final int rowStart=0;
  private final int rowEnd=1;
  private final int columnStart=2;
  private final int columnEnd=3;
  int stepIndex=0;
  LocalLedger ledger;
  final ExcelLinkExport export;

  ExportStepSupplier (
        ExcelLinkExport argenv)
    {
        export = argenv;
    }

    /**
     * Each call builds a new step object, so the index, not the number of calls, decides which
     * step comes next.
     */
    public CommandStep nextStep() {
      switch (stepIndex)
      {
        case rowStart:
          return new ExportPrepareStep(this, TaskKind.READ);

        case rowEnd:
          return new ExportWriteStep(this, TaskKind.WRITE);

        case columnStart:
          return new ExportFinishStep(this, TaskKind.COMMIT);

        default:
          return null;
      }
  }

}
