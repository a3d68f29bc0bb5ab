/*
 * Holds a province's Id, Name and list of City objects. The list is stored and returned as the
 * same reference, and it stays null until setCities is called.
 */
package com.dornetec.android.chs.model;

import java.util.List;

/**
 * A province with its cities.
 */
public class Province {

    private int Id;
    private String Name;
    private List<City> Cities;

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

    public List<City> getCities() {
        return Cities;
    }

    public void setCities(List<City> Cities) {
        this.Cities = Cities;
    }
}
