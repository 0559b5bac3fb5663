/*
 * Represents a city whose id, name and pinyin fields are bound through the CityKey constants.
 */
package com.syvotor.mj.model.entity;

import com.ex.lib.bean.EnumBindable;

public class City extends EnumBindable<City.CityKey> {

    private static final long serialVersionUID = -8571517318661877011L;

    public enum CityKey {
        id, name, pinyin, shortpy
    }

}
