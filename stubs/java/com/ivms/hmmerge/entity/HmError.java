/*
 * Stand-in for the error holder of the heat-map merge library (com.ivms.hmmerge), which no
 * registry serves. Only the member that BiBusiness reads is here.
 */
package com.ivms.hmmerge.entity;

public class HmError {
    public int errorCode;
}
