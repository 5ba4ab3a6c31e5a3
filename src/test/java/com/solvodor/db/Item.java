/*
 * JPA entity used by the tests, with a generated id and two public string fields that queries and
 * assertions read directly.
 */
package com.solvodor.db;

import com.solvodor.dto.BaseDto;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * 
 * Entity of the tests.
 * 
 */
@Entity
public class Item extends BaseDto {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue
    public Long id;

    public String name;

    public String kind;

    /**
     * No-argument constructor that JPA needs to create instances when loading rows.
     */
    public Item() {
    }

    public Item(String name, String kind) {
        this.name = name;
        this.kind = kind;
    }
}
