package com.misalia.app.form.task;

import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.submission.BusinessProcess;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.SingleTask;
import com.misalia.basis.server.StepMode;
import java.util.Queue;


/**
 * A task for generating a {@link BusinessProcess} from a {@link ProcessDefinitionKey}.
 */
public class GenerateProcess extends FormTaskBase {

    /**
     * States of createStep. Any value outside the first three ends the task.
     */
    private static final int
            STEP_BEGIN = 0,
            STEP_CONSUME = 1,
            STEP_END = 2,
            STEP_DONE = 9;

    private final ProcessDefinitionKey processType;
    private final EditionRole processScope;
    final Label processLabel;
    final String processKey;

    // output
    BusinessProcess generatedProcess;
    ExecutionRulesId versionInfo;

    // transient
    transient Queue<Task>
            pendingSteps;
    private transient int stepIndex = 0;

    /**
     * Construct task for generate process.
     * @param application application that own process.
     * @param type type of process.
     * @param scope process scope object.
     * @param label process label.
     * @param key process key.
     */
    public GenerateProcess(
            ApplicationId application,
            ProcessDefinitionKey type,
            EditionRole scope,
            Label label,
            String key) {
        super(application);
        this.processType = type;
        this.processScope = scope;
        this.processLabel = label;
        this.processKey = key;
    }

    /**
     * Returns target application.
     * @return target application.
     */
    public ApplicationId getApplication() {
        return application;
    }

    /**
     * Returns type of process.
     * @return type of process.
     */
    public ProcessDefinitionKey getProcessType() {
        return processType;
    }

    /**
     * Returns scope object of process.
     * @return scope object of process.
     */
    public EditionRole getProcessScope() {
        return processScope;
    }

    /**
     * Returns process label.
     * @return process label.
     */
    public Label getProcessKey() {
        return processLabel;
    }

    /**
     * Returns generated process.
     * @return generated process.
     */
    public BusinessProcess getGeneratedProcess() {
        return generatedProcess;
    }

    /**
     * Returns version information for
     * generated process.
     * @return version information for generated
     * process.
     */
    public ExecutionRulesId getVersionInfo() {
        return versionInfo;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public CommandStep createStep() {

        // Runs the generate step under an exclusive application lock, then every queued step, then
        // the bind step, then returns null.
        switch (stepIndex) {
            case STEP_BEGIN:
                // The lock is attached only here. The bind step is created without a lock
                // argument.
                CommandStep
                        task =
                        new SingleTask(
                                new GenerateProcessStep(
                                        this,
                                        StepMode.MAIN),
                                ApplicationLocks.lockFor(
                                        application));

                stepIndex = STEP_CONSUME;

                return task;
            case STEP_CONSUME:
                // Relies on the first step having set pendingSteps; reaching this state earlier
                // would throw NullPointerException.
                task = pendingSteps.poll();

                // When the queue is empty this falls through to STEP_END, so the same call returns
                // the bind step rather than null.
                if (task == null) {
                    stepIndex = STEP_END;

                } else {
                    return task;
                }
            case STEP_END:
                task =
                        new SingleTask(
                                new BindProcessStep(this, StepMode.FINISH));

                stepIndex = STEP_DONE;

                return task;

            // STEP_DONE and any other value end the task.
            default:
                return null;
        }
    }

    @Override
    protected LocalizedText getTitle() {
        return MultilingualText.of(new String[][]{
                {"en", "Generate Process"},
                {"ja", "業務プロセス生成"}
        });
    }

    @Override
    protected String getKey() {
        return application +
                "," + processType +
                "," + processScope +
                "," + processLabel;
    }
}
