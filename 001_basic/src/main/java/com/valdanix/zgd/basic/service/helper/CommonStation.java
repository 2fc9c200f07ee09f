package com.valdanix.zgd.basic.service.helper;

/**
 * What every station entity served through CommonService offers: its code, name and position.
 * The station entities implement it with their Lombok getters.
 */
public interface CommonStation {

    String getCode();

    String getName();

    /**
     * Longitude, kept as a string like the entity column.
     */
    String getX();

    /**
     * Latitude, kept as a string like the entity column.
     */
    String getY();

    String getLocation();
}
