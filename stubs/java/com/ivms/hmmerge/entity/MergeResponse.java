/*
 * Stand-in for the result holder of the heat-map merge library (com.ivms.hmmerge), which no
 * registry serves. pDstData holds the merged picture as JPEG bytes.
 */
package com.ivms.hmmerge.entity;

import java.nio.ByteBuffer;

public class MergeResponse {
    public ByteBuffer pDstData;
}
