/*
 * Contract for station lookups: match tells whether a service handles a StationEnum, and
 * getByCodes loads its stations by code.
 */
package com.valdanix.zgd.basic.service.helper;

import com.valdanix.zgd.basic.api.dto.enums.StationEnum;

import java.util.List;

public interface CommonService<T extends CommonStation> {
    public List<T> getByCodes(List<String> codes);
    public boolean match(StationEnum stationEnum);
}
