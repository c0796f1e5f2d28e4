package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

import hik.business.os.HikcentralMobile.core.constant.COUNTRY_INDEX;

/**
 * The country picker page: it marks the chosen country and reports picks through the callback.
 */
public interface CountryView {
    void showCountry(COUNTRY_INDEX selectedCountry);

    void setCountryCallback(CountryCallback countryCallback);

    void setLoading(boolean loading);
}
