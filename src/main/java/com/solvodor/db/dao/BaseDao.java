package com.solvodor.db.dao;

import com.solvodor.db.DbSession;
import com.solvodor.db.dao.exception.DaoException;
import com.solvodor.dto.BaseDto;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * Base DAO interface for CRUD operations
 * 
 */
public interface BaseDao<E extends BaseDto, PK extends Serializable> {
    
    /**
     * Gives the entity class of the DAO.
     * 
     * @return the entity class.
     */
    public Class<E> getEntityClass();
    
    /**
     * Gives the name of the id field.
     * 
     * @return id field name.
     */
    public String getIdFieldName();
    
    /**
     * Saves an object.
     * 
     * @param entity - object.
     * @param session - session.
     * @throws DaoException
     */
    public void save(E entity, DbSession session) throws DaoException;
    
    /**
     * Saves object list.
     * 
     * @param entities - list.
     * @param session - session.
     * @throws DaoException
     */
    public void saveList(List<E> entities, DbSession session) throws DaoException;
    
    /**
     * Updates an object.
     * 
     * @param entity - object.
     * @param session - session.
     * @throws DaoException
     */
    public void update(E entity, DbSession session) throws DaoException;
    
    /**
     * Updates object list.
     * 
     * @param entities - list.
     * @param session - session.
     * @throws DaoException
     */
    public void updateList(List<E> entities, DbSession session) throws DaoException;
    
    /**
     * Deletes an object.
     * 
     * @param entity - object.
     * @param session - session.
     * @throws DaoException
     */
    public void delete(E entity, DbSession session) throws DaoException;
    
    /**
     * Deletes object list.
     * 
     * @param entities - list.
     * @param session - session.
     * @throws DaoException
     */
    public void deleteList(List<E> entities, DbSession session) throws DaoException;
    
    /**
     * Deletes object by id.
     * 
     * @param id - ID.
     * @param session - session.
     * @throws DaoException
     */
    public void deleteById(PK id, DbSession session) throws DaoException;
    
    /**
     * Deletes objects by list of ids.
     * 
     * @param ids - ID list.
     * @param session - session.
     * @throws DaoException
     */
    public void deleteAllById(List<PK> ids, DbSession session) throws DaoException;
    
    /**
     * Finds object by ID.
     * 
     * @param id - ID.
     * @param session - session.
     * @return found object.
     * @throws DaoException
     */
    public E findById(PK id, DbSession session) throws DaoException;
    
    /**
     * Finds all objects.
     * 
     * @param session - session.
     * @return list of objects.
     * @throws DaoException
     */
    public List<E> findAll(DbSession session) throws DaoException;
    
    /**
     * Finds objects list by list of IDs.
     * 
     * @param ids - ID list.
     * @param session - session.
     * @return list of objects.
     * @throws DaoException
     */
    public List<E> findList(List<PK> ids, DbSession session) throws DaoException;
    
    /**
     * Finds all objects with paging support.
     * 
     * @param start - start index.
     * @param limit - max limit.
     * @param session - session.
     * @return list of objects.
     * @throws DaoException
     */
    public List<E> findAll(int start, int limit, DbSession session) throws DaoException;
    
    /**
     * Finds all objects by property.
     * 
     * @param propertyName - property name.
     * @param value - property value.
     * @param session - session.
     * @return list of objects with same property.
     * @throws DaoException
     */
    public List<E> findAllByProperty(String propertyName, Object value, DbSession session) throws DaoException;
    
    /**
     * Finds all objects by property with paging support.
     * 
     * @param propertyName - property name.
     * @param value - property value.
     * @param start - start index.
     * @param limit - max limit.
     * @param session - session.
     * @return list of objects with same property.
     * @throws DaoException
     */
    public List<E> findAllByProperty(String propertyName, Object value, int start, int limit, DbSession session)
        throws DaoException;
    
    /**
     * Finds by example object.
     * 
     * @param example - entity to use as template.
     * @param session - session.
     * @return list of objects matching the example.
     * @throws DaoException
     */
    public List<E> findByExample(E example, DbSession session) throws DaoException;
    
    /**
     * Finds by example object with paging support.
     * 
     * @param example - entity to use as template.
     * @param start - start index.
     * @param limit - max limit.
     * @param session - session.
     * @return list of objects matching the example.
     * @throws DaoException
     */
    public List<E> findByExample(E example, int start, int limit, DbSession session) throws DaoException;
}
