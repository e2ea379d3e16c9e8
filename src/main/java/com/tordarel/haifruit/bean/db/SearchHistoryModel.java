/*
 * One saved search keyword for the LiteOrm database that App opens.
 */
package com.tordarel.haifruit.bean.db;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/** A search keyword row; id = keyword.hashCode(), so a repeated keyword is refused on insert. */
@Table("search_history")
public class SearchHistoryModel {
    /**
     * BY_MYSELF leaves the key to the caller, which is why the two-argument constructor takes the
     * id.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("_id")
    private int id;
    @Column("keyword")
    private String keyword;

    /**
     * Leaves id 0 and keyword null.
     */
    public SearchHistoryModel() {
    }

    public SearchHistoryModel(int id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }
}
