/*
 * Runs an application deletion as steps that createStep hands out one per call, counted by step.
 * The first call yields DeleteApplicationStep, which records the target and deletes at once when
 * undoable is false. The second yields PrepareApplicationDelete, which deletes when undoable is
 * true and keeps the returned Runnable in undoAction. The third wraps that Runnable in a task, or
 * ends the sequence when none was stored.
 */
package com.misalia.app.csvexport;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.DelegatingTask;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.StepMode;
import com.misalia.basis.server.SingleTask;

public class DeleteApplication extends ApplicationCommand
{

    // パラメータ
    boolean undoable;

    // 内部状態
    private int step = 0;
    /**
     * Transient, so it is not kept when the command is serialized; PrepareApplicationDelete sets
     * it.
     */
    transient Runnable undoAction;

    public DeleteApplication( ApplicationId app, boolean undoable )
    {
        super( app );
        this.undoable = undoable;
    }

    
    @Override
    public boolean isRetryable()
    {
        return false;
    }
    
    @Override
    public CommandStep createStep()
    {
        // Increments first, so the first call sees 1; from the fourth call on, the default branch
        // returns null.
        ++this.step;

        switch( this.step )
        {
            case 1:
                return new SingleTask( new DeleteApplicationStep( this, StepMode.MAIN ) );

            case 2:
                return new SingleTask( new PrepareApplicationDelete( this, StepMode.MAIN ) );

            case 3:
                if( this.undoAction == null )
                {
                    return null;
                }
                else
                {
                    return new SingleTask(
                        new DelegatingTask( this.undoAction, null ) );
                }

            default:
                return null;
        }
    }

    @Override
    protected LocalizedText getTitle()
    {
        return LocalizedTexts.of( 
                new String[][]
                {
                        { "en", "Delete Application" },
                        { "ja", "アプリケーション削除" },
                } );
    }

    @Override
    protected String getKey()
    {
        return this.application.toString();
    }
    
}
