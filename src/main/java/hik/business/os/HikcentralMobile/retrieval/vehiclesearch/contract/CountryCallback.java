package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;

/**
 * Notified with the country picked in the country list.
 */
public interface CountryCallback {
    void onCountrySelected(COUNTRY_INDEX country);
}
