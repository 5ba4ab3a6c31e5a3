/*
 * Generic DAO that runs saves, updates, deletes and Criteria queries for one entity class on the
 * Hibernate Session held by a DbSession. Single-entity and by-id methods delegate to their list
 * forms, and every list form goes through one helper that first checks the session is open, then
 * wraps runtime failures in DaoException. Queries share one builder that adds an optional
 * restriction and optional paging.
 */
package com.solvodor.db.dao;

import com.solvodor.db.DbSession;
import com.solvodor.db.dao.exception.DaoException;
import com.solvodor.dto.BaseDto;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

/**
 * 
 * BaseDao over the Hibernate Session of a DbSession.
 * 
 */
public class BaseDaoImpl<E extends BaseDto, PK extends Serializable> implements BaseDao<E, PK> {

    private final Class<E> entityClass;

    /**
     * Property name matched against the id list in findList, and so in deleteAllById.
     */
    private final String idFieldName;

    public BaseDaoImpl(Class<E> entityClass, String idFieldName) {
        this.entityClass = entityClass;
        this.idFieldName = idFieldName;
    }

    @Override
    public Class<E> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getIdFieldName() {
        return idFieldName;
    }

    /**
     * The validity check runs outside the try, so a closed session fails with its own DaoException
     * before the cast or any Hibernate call.
     */
    private <T> T run(DbSession session, Function<Session, T> work) throws DaoException {
        session.checkDbSessionValid();
        try {
            return work.apply((Session) session.getSessionObject());
        } catch (RuntimeException e) {
            throw new DaoException(e);
        }
    }

    /**
     * All entities go through one session in list order; the first failure stops the loop, and
     * entities already handed to Hibernate stay in the session.
     */
    private void each(List<E> entities, DbSession session, BiConsumer<Session, E> work) throws DaoException {
        run(session, s -> {
            entities.forEach(entity -> work.accept(s, entity));
            return null;
        });
    }

    /**
     * A null criterion returns every row; a null limit turns paging off. Paging is set only when
     * limit is given, so start must then be non-null. With four rows, start 1 and limit 2 skip one
     * row and return the next two. No ordering is added, so row order is not fixed.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    private List<E> find(Criterion criterion, Integer start, Integer limit, DbSession session) throws DaoException {
        return run(session, s -> {
            Criteria criteria = s.createCriteria(entityClass);
            if (criterion != null) {
                criteria.add(criterion);
            }
            if (limit != null) {
                criteria.setFirstResult(start).setMaxResults(limit);
            }
            return criteria.list();
        });
    }

    @Override
    public void save(E entity, DbSession session) throws DaoException {
        // Wrapped in a one-element list so single and bulk saves share the same path.
        saveList(Collections.singletonList(entity), session);
    }

    @Override
    public void saveList(List<E> entities, DbSession session) throws DaoException {
        each(entities, session, Session::save);
    }

    @Override
    public void update(E entity, DbSession session) throws DaoException {
        updateList(Collections.singletonList(entity), session);
    }

    @Override
    public void updateList(List<E> entities, DbSession session) throws DaoException {
        each(entities, session, Session::update);
    }

    @Override
    public void delete(E entity, DbSession session) throws DaoException {
        deleteList(Collections.singletonList(entity), session);
    }

    @Override
    public void deleteList(List<E> entities, DbSession session) throws DaoException {
        each(entities, session, Session::delete);
    }

    @Override
    public void deleteById(PK id, DbSession session) throws DaoException {
        deleteAllById(Collections.singletonList(id), session);
    }

    @Override
    public void deleteAllById(List<PK> ids, DbSession session) throws DaoException {
        // Loads the matching entities first and deletes them one by one; ids with no row are
        // skipped without error.
        deleteList(findList(ids, session), session);
    }

    @Override
    public E findById(PK id, DbSession session) throws DaoException {
        // Hibernate's get returns null when no row has this id.
        return run(session, s -> s.get(entityClass, id));
    }

    @Override
    public List<E> findAll(DbSession session) throws DaoException {
        return find(null, null, null, session);
    }

    @Override
    public List<E> findList(List<PK> ids, DbSession session) throws DaoException {
        // Matches rows whose id property is in the given list.
        return find(Restrictions.in(idFieldName, ids), null, null, session);
    }

    @Override
    public List<E> findAll(int start, int limit, DbSession session) throws DaoException {
        return find(null, start, limit, session);
    }

    @Override
    public List<E> findAllByProperty(String propertyName, Object value, DbSession session) throws DaoException {
        // Equality on one mapped property; an unmapped name makes Hibernate throw, which surfaces
        // as DaoException.
        return find(Restrictions.eq(propertyName, value), null, null, session);
    }

    @Override
    public List<E> findAllByProperty(String propertyName, Object value, int start, int limit, DbSession session)
        throws DaoException {
        return find(Restrictions.eq(propertyName, value), start, limit, session);
    }

    @Override
    public List<E> findByExample(E example, DbSession session) throws DaoException {
        // Hibernate's Example matches on the example's non-null properties and leaves out null
        // ones, so an Item with only kind set matches by kind.
        return find(Example.create(example), null, null, session);
    }

    @Override
    public List<E> findByExample(E example, int start, int limit, DbSession session) throws DaoException {
        return find(Example.create(example), start, limit, session);
    }
}
