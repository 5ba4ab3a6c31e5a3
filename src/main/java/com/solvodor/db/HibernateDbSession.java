/*
 * Adapts one Hibernate Session to ManagedDbSession. Each operation, apart from isOpen and
 * getSessionObject, runs through a helper that turns Hibernate runtime exceptions into
 * DaoException. Transactions go begin, then commit or rollback, on the session's current
 * transaction.
 */
package com.solvodor.db;

import com.solvodor.db.dao.exception.DaoException;

import org.hibernate.Session;

/**
 * 
 * ManagedDbSession over one Hibernate Session.
 * 
 */
public class HibernateDbSession implements ManagedDbSession {

    private final Session session;

    public HibernateDbSession(Session session) {
        this.session = session;
    }

    /**
     * Only RuntimeException is caught; the lambdas throw no checked exceptions, so the cause is
     * kept inside the DaoException.
     */
    private void call(Runnable work) throws DaoException {
        try {
            work.run();
        } catch (RuntimeException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public void clear() throws DaoException {
        call(session::clear);
    }

    @Override
    public void flush() throws DaoException {
        call(session::flush);
    }

    /**
     * Returns the raw Hibernate Session, which BaseDaoImpl casts back to Session for its queries.
     */
    @Override
    public Object getSessionObject() {
        return session;
    }

    @Override
    public boolean isOpen() throws DaoException {
        // Not wrapped in call, so a runtime failure here propagates unchanged.
        return session.isOpen();
    }

    @Override
    public void checkDbSessionValid() throws DaoException {
        if (!isOpen()) {
            throw new DaoException("DB session is not open");
        }
    }

    @Override
    public void beginTransaction() throws DaoException {
        call(session::beginTransaction);
    }

    @Override
    public void commitTransaction() throws DaoException {
        // Works on the transaction that beginTransaction started on this session.
        call(() -> session.getTransaction().commit());
    }

    @Override
    public void rollbackTransaction() throws DaoException {
        call(() -> session.getTransaction().rollback());
    }

    @Override
    public void closeSession() throws DaoException {
        call(session::close);
    }
}
