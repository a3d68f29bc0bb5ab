/*
 * A mutable bean for one search entry with no logic: int SearchID and TenantID plus Content and
 * InsertDate Strings.
 */
package com.dornetec.android.chs.model;

public class SearchResult {

    private int SearchID;
    private int TenantID;
    private String Content;
    /**
     * InsertDate stays a String and is never parsed here, so no ordering by date happens in this
     * class.
     */
    private String InsertDate;

    public int getSearchID() {
        return SearchID;
    }

    public void setSearchID(int SearchID) {
        this.SearchID = SearchID;
    }

    public int getTenantID() {
        return TenantID;
    }

    public void setTenantID(int TenantID) {
        this.TenantID = TenantID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getInsertDate() {
        return InsertDate;
    }

    public void setInsertDate(String InsertDate) {
        this.InsertDate = InsertDate;
    }
}
