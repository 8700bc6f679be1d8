package com.misalia.app.swing.contributor;

/**
 * Appends one queued string to the message area on the event dispatch thread. No newline is added.
 */
class AppendOutputTask implements Runnable
{//begin class
    final QueueReader queueReader;
    final Object message;

    AppendOutputTask(QueueReader queueReader, Object message)
    {//begin constructor
        this.queueReader = queueReader;
        this.message = message;
    }//end constructor

    @Override
    public void run()
    {//begin method
        queueReader.simulator.messageArea
            .append(message.toString());
    }//end method

}//end class
