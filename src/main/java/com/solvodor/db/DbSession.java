package com.solvodor.db;

import com.solvodor.db.dao.exception.DaoException;

/**
 * 
 * Passive query methods wrappers interface
 * 
 */
public interface DbSession {
    
    /**
     * Completely clear the session.  
     * 
     * @throws DaoException
     */
    void clear() throws DaoException;
    
    /**
     * Synchronize the session state with the underlying database.
     * 
     * @throws DaoException
     */
    void flush() throws DaoException;
    
    /**
     * Return the object of DB session to be used in calling methods.
     * 
     * @return the session object.
     */
    Object getSessionObject();
    
    /**
     * Check if DB session is open.
     * 
     * @return result of the check.
     * @throws DaoException
     */
    boolean isOpen() throws DaoException;
    
    /**
     * Checks if DB session is valid, if not - throws exception.
     * 
     * @throws DaoException
     */
    void checkDbSessionValid() throws DaoException;
}
