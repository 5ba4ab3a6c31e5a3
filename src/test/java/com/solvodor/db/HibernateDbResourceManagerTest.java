package com.solvodor.db;

import static org.junit.Assert.*;

import com.solvodor.db.dao.exception.DaoException;

import org.junit.Test;

/**
 * 
 * Session life through HibernateDbResourceManager and HibernateDbSession.
 * 
 */
public class HibernateDbResourceManagerTest {
    
    private final DbResourceManager manager = new HibernateDbResourceManager();
    
    @Test
    public void sessionLife() throws DaoException {
        manager.connectDb();
        ManagedDbSession session = manager.openNewSession();
        assertSame(session, manager.getCurrentSession());
        session.beginTransaction();
        session.commitTransaction();
        session.closeSession();
        assertFalse(session.isOpen());
        assertThrows(DaoException.class, session::checkDbSessionValid);
        manager.disconnectDb();
    }
    
    @Test
    public void sessionBeforeConnectOrOpenFails() {
        assertThrows(DaoException.class, manager::openNewSession);
        assertThrows(DaoException.class, manager::getCurrentSession);
    }
}
