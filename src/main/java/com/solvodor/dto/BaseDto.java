package com.solvodor.dto;

import java.io.Serializable;

/**
 * 
 * Base class of every entity that a DAO handles.
 * 
 */
public abstract class BaseDto implements Serializable {

    private static final long serialVersionUID = 5032456117658384902L;
}
