/*
 * Unchecked exception for a malformed doc block. Because it is unchecked, DocBlockIterator can
 * throw it from hasNext, which as an Iterator method cannot declare checked exceptions.
 */
package com.mivatec.xsuite.xmaven.bash.doc;

public class InvalidDocBlockStructure extends RuntimeException {

	public InvalidDocBlockStructure() {
		super();
	}

	public InvalidDocBlockStructure(String message) {
		super(message);
	}

	public InvalidDocBlockStructure(Throwable cause) {
		super(cause);
	}

	public InvalidDocBlockStructure(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidDocBlockStructure(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
