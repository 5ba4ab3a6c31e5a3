package com.solvodor.db;

import com.solvodor.db.dao.exception.DaoException;

/**
 * 
 * Provides methods for connect/disconnect database,
 * opening new/managing existing ManagedDbSession objects.
 * 
 */
public interface DbResourceManager {
    
    /**
     * Connects to a database.
     * 
     * @throws DaoException
     */
    public void connectDb() throws DaoException;
    
    /**
     * Disconnects from a database.
     * 
     * @throws DaoException
     */
    public void disconnectDb() throws DaoException;
    
    /**
     * Opens a new ManagedDbSession.
     * 
     * @return opened ManagedDbSession.
     * @throws DaoException
     */
    public ManagedDbSession openNewSession() throws DaoException;
    
    /**
     * Gives an existing current ManagedDbSession.
     * 
     * @return existing ManagedDbSession.
     * @throws DaoException
     */
    public ManagedDbSession getCurrentSession() throws DaoException;
}
