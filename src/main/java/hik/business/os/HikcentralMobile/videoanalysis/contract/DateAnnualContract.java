package hik.business.os.HikcentralMobile.videoanalysis.contract;

public interface DateAnnualContract {
    interface IDateAnnualViewModule {
        void setIDateAnnualControl(IDateAnnualControl iDateAnnualControl);

        /**
         * Lets the control disable the add-year button, for example at an upper year limit.
         */
        void setAddBtnEnable(boolean isStateEnale);

        void setYear(int year);

        int getYear();

        void showAnnualLayout();

        void hideAnnualLayout();
    }

    /**
     * Steps the shown year up or down and applies it as the time range.
     */
    interface IDateAnnualControl {
        void setTimeDetail();

        void addYear();

        void reduceYear();
    }
}
