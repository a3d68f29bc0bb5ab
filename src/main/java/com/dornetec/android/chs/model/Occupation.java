package com.dornetec.android.chs.model;

/**
 * An occupation the tenant can pick in the personal data.
 */
public class Occupation {

    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
