/*
 * Signals DAO failures as a BaseException, built either around a caught exception or from a text
 * message.
 */
package com.solvodor.db.dao.exception;

import com.solvodor.exception.BaseException;

/**
 * 
 * Generic DAO exception.
 * 
 */
public class DaoException extends BaseException {

    private static final long serialVersionUID = -7810255271238412466L;
    
    public DaoException(Exception exception) {
        super(exception);
    }
    
    public DaoException(String message) {
        super(message);
    }
}
