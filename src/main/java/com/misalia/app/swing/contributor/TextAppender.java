/*
 * Runnable posted by QueueReader that appends one message's text to the simulator's message area
 * on the event dispatch thread.
 */
package com.misalia.app.swing.contributor;

class TextAppender implements Runnable {

    final QueueReader reader;
    final Object message;

    TextAppender(QueueReader reader, Object message) {
        this.reader = reader;
        this.message = message;
    }

    @Override
    public void run() {
        reader.simulator.messageArea.append(message.toString());
    }
}
