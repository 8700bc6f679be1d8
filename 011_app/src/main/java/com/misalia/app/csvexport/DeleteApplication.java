package com.misalia.app.csvexport;

import com.misalia.app.model.store.entity.ServiceContext;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.RunnableTask;
import com.misalia.basis.server.Step;
import com.misalia.basis.server.TransactionMode;
import com.misalia.basis.server.TransactionalStep;

/**
 * Runs up to three steps, each in its own read-write transaction: audit and plain delete, then
 * undoable delete, then the runnable that delete returned.
 */
public class DeleteApplication extends ApplicationCommand
{

    // パラメータ
    boolean undoable;

    // 内部状態
    private int step = 0;
    /**
     * transient means Java serialization drops this. It is set in step 2 and read only in step 3.
     */
    transient Runnable undoAction;

    public DeleteApplication( ServiceContext app, boolean undoable )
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
    public Step nextStep()
    {
        // step is never reset. After step 3, every later call returns null.
        ++this.step;

        switch( this.step )
        {
            case 1:
                return new TransactionalStep( new DeleteApplicationStep( this, TransactionMode.READ_WRITE ) );

            case 2:
                return new TransactionalStep( new PrepareApplicationDelete( this, TransactionMode.READ_WRITE ) );

            case 3:
                // This is null when undoable is false, so the command ends after two steps.
                if( this.undoAction == null )
                {
                    return null;
                }
                else
                {
                    return new TransactionalStep(
                        new RunnableTask( this.undoAction, TransactionMode.READ_WRITE ) );
                }

            default:
                return null;
        }
    }

    @Override
    protected LocalizedText getLocalizedName()
    {
        return LocalizedTexts.of( 
                new String[][]
                {
                        { "en", "Delete Application" },
                        { "ja", "アプリケーション削除" },
                } );
    }

    @Override
    protected String describe()
    {
        return this.application.toString();
    }
    
}
