package com.misalia.app.common.list;

/**
 * Carries a caught exception into a later event, where run throws it again.
 */
class ExceptionRethrower implements Runnable {

	final CommandAction owner;
	final RuntimeException exception;

	ExceptionRethrower(CommandAction owner, RuntimeException exception) {
		this.owner = owner;
		this.exception = exception;
	}


	/**
	 * {@inheritDoc}
	 *
	 * <p>Rethrows the given exception.
	 *
	 * <p><strong>Post Condition:</strong></p>
	 *	<ul>
	 * 	<li>Terminates by throwing given exception.</li>
	 *	</ul>
	 */
	public void run() {
		throw exception;
	}


}
