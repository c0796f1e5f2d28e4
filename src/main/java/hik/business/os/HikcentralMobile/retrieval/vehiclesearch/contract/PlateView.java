package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

/**
 * The plate entry page, which shows either a plate number or the no-plate choice.
 */
public interface PlateView {
    void setPlateCallback(PlateCallback plateCallback);

    void showPlate(String plate, boolean noPlate);

    void setLoading(boolean loading);
}
