/*
 * Maps each search term to a row of the searchHistory table through xUtils annotations, keyed by
 * the integer id column; setName returns the bean so it can be saved in one expression.
 */
package com.alrivan.syw.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 搜索记录表
 */

@Table(name = "searchHistory")
public class DbSearchBean {
    @Column(name="id",isId = true)
    private int id;
    @Column(name="name",isId = false)
    private String name;

    public String getName() {
        return name;
    }

    public DbSearchBean setName(String name) {
        this.name = name;
        return this;
    }
}
