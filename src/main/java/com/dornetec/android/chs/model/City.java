/*
 * Holds a city's id, its name and its list of Distinct entries. It has a no-argument constructor
 * and one that takes the name and the list.
 */
package com.dornetec.android.chs.model;

import java.util.List;

public class City {
    private int Id;
    private String Name;
    private List<Distinct> Distincts;

    public City() {
    }

    /**
     * This constructor leaves Id at 0 and keeps the passed list itself, so later changes to that
     * list show through getDistincts.
     */
    public City(String name, List<Distinct> Distincts) {
        this.Name = name;
        this.Distincts = Distincts;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setDistincts(List<Distinct> Distincts) {
        this.Distincts = Distincts;
    }

    public int getId() {
        return this.Id;
    }

    public String getName() {
        return this.Name;
    }

    public List<Distinct> getDistincts() {
        return this.Distincts;
    }

}
