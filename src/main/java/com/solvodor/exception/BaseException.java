/*
 * Checked exception that carries either a wrapped cause or a plain message.
 */
package com.solvodor.exception;

/**
 * 
 * Base checked exception of the library.
 * 
 */
public class BaseException extends Exception {

    private static final long serialVersionUID = 3362207164539170361L;

    public BaseException(Exception exception) {
        super(exception);
    }

    public BaseException(String message) {
        super(message);
    }
}
