/*
 * Exercises the Hibernate manager, session and generic DAO together against an in-memory H2
 * database. Before each test four Items are saved and committed, and the test then gets a fresh
 * session with an open transaction. The reopen helper commits and starts a new session, so later
 * reads come from the database rather than from the earlier session. Every test disconnects
 * afterwards.
 */
package com.solvodor.db;

import static org.junit.Assert.*;

import com.solvodor.db.dao.BaseDao;
import com.solvodor.db.dao.BaseDaoImpl;
import com.solvodor.db.dao.exception.DaoException;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * 
 * The jobs of HibernateDbResourceManager, HibernateDbSession and BaseDaoImpl on H2 in memory.
 * 
 */
public class HibernateDbTest {

    /**
     * JUnit creates a new test instance for each test, so the manager, DAO and items start fresh
     * each time.
     */
    private final DbResourceManager manager = new HibernateDbResourceManager();
    private final BaseDao<Item, Long> dao = new BaseDaoImpl<>(Item.class, "id");
    /**
     * Kinds split the items into two pairs, x for a and b and y for c and d, which the property
     * and example tests query.
     */
    private final Item a = new Item("a", "x"), b = new Item("b", "x"), c = new Item("c", "y"), d = new Item("d", "y");
    private ManagedDbSession session;

    @Before
    public void connectAndSave() throws DaoException {
        manager.connectDb();
        session = manager.openNewSession();
        session.beginTransaction();
        // Saving fills in each item's generated id, which later tests use for lookups.
        dao.save(a, session);
        dao.saveList(List.of(b, c, d), session);
        reopen();
    }

    @After
    public void disconnect() throws DaoException {
        manager.disconnectDb();
    }

    /**
     * Commit, then close, then reopen keeps each phase of a test in its own transaction.
     */
    private void reopen() throws DaoException {
        session.commitTransaction();
        session.closeSession();
        session = manager.openNewSession();
        session.beginTransaction();
    }

    /**
     * Names are sorted because the queries do not fix row order.
     */
    private static List<String> names(List<Item> items) {
        return items.stream().map(item -> item.name).sorted().toList();
    }

    @Test
    public void sessionLife() throws DaoException {
        assertSame(session, manager.getCurrentSession());
        session.commitTransaction();
        session.closeSession();
        assertFalse(session.isOpen());
        // Once closed, the session fails the validity check that every DAO call runs first.
        assertThrows(DaoException.class, session::checkDbSessionValid);
    }

    @Test
    public void sessionBeforeConnectOrOpenFails() {
        DbResourceManager unconnected = new HibernateDbResourceManager();
        // No factory exists yet, and this manager's own per-thread slot is empty, so both calls
        // fail.
        assertThrows(DaoException.class, unconnected::openNewSession);
        assertThrows(DaoException.class, unconnected::getCurrentSession);
    }

    @Test
    public void savedItemsAreFoundById() throws DaoException {
        assertEquals("a", dao.findById(a.id, session).name);
        assertEquals("d", dao.findById(d.id, session).name);
    }

    @Test
    public void updatesAreKept() throws DaoException {
        // The items were saved in a session that is now closed; update attaches them to the
        // current one.
        a.name = "a2";
        b.name = "b2";
        dao.update(a, session);
        dao.updateList(List.of(b), session);
        reopen();
        assertEquals(List.of("a2", "b2", "c", "d"), names(dao.findAll(session)));
    }

    @Test
    public void eachDeleteRemovesWhatItNames() throws DaoException {
        dao.delete(a, session);
        dao.deleteList(List.of(b), session);
        dao.deleteById(c.id, session);
        // The query in the same transaction already sees the three deletions.
        assertEquals(List.of("d"), names(dao.findAll(session)));
        dao.deleteAllById(List.of(d.id), session);
        reopen();
        assertEquals(List.of(), dao.findAll(session));
    }

    @Test
    public void findAllAndListWithPaging() throws DaoException {
        // Of four rows, skipping one leaves room for two; skipping three leaves one even with
        // limit five.
        assertEquals(2, dao.findAll(1, 2, session).size());
        assertEquals(1, dao.findAll(3, 5, session).size());
        assertEquals(List.of("a", "c"), names(dao.findList(List.of(a.id, c.id), session)));
    }

    @Test
    public void findByPropertyWithPaging() throws DaoException {
        assertEquals(List.of("a", "b"), names(dao.findAllByProperty("kind", "x", session)));
        // Kind x has two items, so skipping one leaves one.
        assertEquals(1, dao.findAllByProperty("kind", "x", 1, 5, session).size());
    }

    @Test
    public void findByExampleWithPaging() throws DaoException {
        assertEquals(List.of("c", "d"), names(dao.findByExample(new Item(null, "y"), session)));
        assertEquals(1, dao.findByExample(new Item(null, "y"), 0, 1, session).size());
    }

    @Test
    public void rolledBackSaveIsGone() throws DaoException {
        dao.save(new Item("e", "z"), session);
        // Flushing sends the insert to the database, so the rollback undoes a row that was really
        // written.
        session.flush();
        session.rollbackTransaction();
        session.closeSession();
        // No transaction is begun here; the read alone shows that only the four committed items
        // remain.
        session = manager.openNewSession();
        assertEquals(4, dao.findAll(session).size());
    }

    @Test
    public void refusedDaoCallsFail() throws DaoException {
        // Item has no colour property, so the query fails inside Hibernate.
        assertThrows(DaoException.class, () -> dao.findAllByProperty("colour", "x", session));
        session.closeSession();
        assertThrows(DaoException.class, () -> dao.findAll(session));
    }
}
