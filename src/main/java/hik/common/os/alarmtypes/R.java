package hik.common.os.alarmtypes;

public final class R {

    private R() {
    }
}
