/*
 * Holds one set of rain and weather readings, all as strings except lTime, with Lombok generating
 * accessors.
 */
package com.valdanix.zgd.basic.api.dto.response;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class RealRainDataDTO {
  public String rain1h;
  public String rain12h;
  public String rain24h;
  public String rain6h;
  public String temperature;
  public String tempDiff;
  public String humidity;
  public String pressure;
  public String windDirection;
  public String windSpeed;
  public String time;
  /**
   * Nothing here derives lTime from time, so callers set each.
   */
  public LocalDateTime lTime;
}
