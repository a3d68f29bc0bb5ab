/*
 * A plain holder of a district's numeric Id and Name, with getters and setters and no checks on
 * either value.
 */
package com.dornetec.android.chs.model;

/**
 * A district of a city.
 */
public class Distinct {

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
