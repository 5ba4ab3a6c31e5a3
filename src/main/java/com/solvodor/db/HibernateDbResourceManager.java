/*
 * Builds one Hibernate SessionFactory from the classpath configuration and hands out sessions
 * wrapped as ManagedDbSession. connectDb must run before openNewSession, which records each new
 * session in a per-thread slot that getCurrentSession reads back. Hibernate runtime failures
 * surface as DaoException.
 */
package com.solvodor.db;

import com.solvodor.db.dao.exception.DaoException;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * 
 * DbResourceManager over a Hibernate SessionFactory built from the
 * hibernate.cfg.xml on the classpath; the current session is kept per thread.
 * 
 */
public class HibernateDbResourceManager implements DbResourceManager {

    /**
     * Each manager instance has its own slot, so a second manager on the same thread sees no
     * session. The slot is never cleared, so it can hold a session that has since been closed.
     */
    private final ThreadLocal<ManagedDbSession> currentSession = new ThreadLocal<>();

    /**
     * Stays null until connectDb succeeds, which openNewSession checks.
     */
    private SessionFactory sessionFactory;

    @Override
    public void connectDb() throws DaoException {
        try {
            sessionFactory = new Configuration().configure().buildSessionFactory();
        } catch (RuntimeException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public void disconnectDb() throws DaoException {
        try {
            sessionFactory.close();
        } catch (RuntimeException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public ManagedDbSession openNewSession() throws DaoException {
        // Checked first so a missing factory gives a clear message instead of a wrapped null
        // dereference.
        if (sessionFactory == null) {
            throw new DaoException("Database is not connected");
        }
        try {
            ManagedDbSession session = new HibernateDbSession(sessionFactory.openSession());
            // A later openNewSession on the same thread replaces the earlier session here, without
            // closing it.
            currentSession.set(session);
            return session;
        } catch (RuntimeException e) {
            throw new DaoException(e);
        }
    }

    @Override
    public ManagedDbSession getCurrentSession() throws DaoException {
        ManagedDbSession session = currentSession.get();
        if (session == null) {
            throw new DaoException("No session was opened on this thread");
        }
        return session;
    }
}
