/*
 * Groups cities under one name; addCity appends to a list that starts empty, and getCities returns
 * that same list rather than a copy.
 */
package com.syvotor.mj.model.entity;

import java.util.ArrayList;
import java.util.List;

public class CityGroup {

    private String name;

    private ArrayList<City> cities = new ArrayList<City>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCities() {
        return cities;
    }

    public void addCity(City city) {
        cities.add(city);
    }

}
