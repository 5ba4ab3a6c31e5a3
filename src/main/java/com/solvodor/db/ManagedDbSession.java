package com.solvodor.db;

import com.solvodor.db.dao.exception.DaoException;

/**
 * 
 * Active DB session methods wrappers interface
 * 
 */
public interface ManagedDbSession extends DbSession {
    
    /**
     * Start a database transaction.
     * 
     * @throws DaoException
     */
    void beginTransaction() throws DaoException;
    
    /**
     * Commits the current transaction.
     * 
     * @throws DaoException
     */
    void commitTransaction() throws DaoException;
    
    /**
     * Rolls back the current transaction.
     * 
     * @throws DaoException
     */
    void rollbackTransaction() throws DaoException;
    
    /**
     * Close the current session.
     * 
     * @throws DaoException
     */
    void closeSession() throws DaoException;
}
