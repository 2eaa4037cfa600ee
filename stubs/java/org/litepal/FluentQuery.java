// Stand-in for LitePal's FluentQuery (org.litepal), which no registry here serves:
// only limit(n).order(..).find(Class) as this app calls it.
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final int limit;
    private String orderBy;

    FluentQuery(int limit) {
        this.limit = limit;
    }

    /** orderBy is an SQL ORDER BY clause from the caller's code, e.g. "id desc". */
    public FluentQuery order(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, null, null, orderBy, String.valueOf(limit));
    }
}
