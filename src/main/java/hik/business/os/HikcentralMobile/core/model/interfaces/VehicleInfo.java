package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Vehicle record as carried by subscription messages; adds no members.
 */
public interface VehicleInfo extends VehicleRecord {

}
