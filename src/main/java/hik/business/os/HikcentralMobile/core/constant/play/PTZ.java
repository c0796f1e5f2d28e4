package hik.business.os.HikcentralMobile.core.constant.play;

/**
 * Each nested enum keeps a stop or zero value of 0, so a value of 0 means "stop".
 */
public class PTZ {

    /**
     * Codes 1 to 8 cover the four straight and four diagonal directions; 0 halts movement.
     */
    public static enum MOVE {
        PTZ_MOVE_STOP(0),
        PTZ_MOVE_TOP(1),
        PTZ_MOVE_DOWN(2),
        PTZ_MOVE_LEFT(3),
        PTZ_MOVE_RIGHT(4),
        PTZ_MOVE_TOP_LEFT(5),
        PTZ_MOVE_TOP_RIGH(6),
        PTZ_MOVE_DOWN_LEFT(7),
        PTZ_MOVE_DOWN_RIGHT(8);

        int mValue;

        private MOVE(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    public static enum AUTOPAN {
        PTZ_AUTOPAN_STOP(0),
        PTZ_AUTOPAN_START(1);

        int mValue;

        private AUTOPAN(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    public static enum ZOOM {
        PTZ_ZOOM_STOP(0),
        PTZ_ZOOM_UP(1),
        PTZ_ZOOM_DOWN(2);

        int mValue;

        private ZOOM(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * START begins the zoom and STOP ends it.
     */
    public static enum ZOOM_3D {
        PTZ_3D_ZOOM_STOP(0),
        PTZ_3D_ZOOM_START(1);

        int mValue;

        private ZOOM_3D(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    public static enum FOCUS {
        PTZ_FOCUS_STOP(0),
        PTZ_FOCUS_UP(1),
        PTZ_FOCUS_DOWN(2);

        int mValue;

        private FOCUS(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    public static enum IRIS {
        PTZ_IRIS_STOP(0),
        PTZ_IRIS_UP(1),
        PTZ_IRIS_DOWN(2);

        int mValue;

        private IRIS(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * The code says what to do with a preset slot; the slot number itself is passed separately.
     */
    public static enum PRESET {
        PTZ_PRESET_INVOKE(0),
        PTZ_PRESET_SET(1),
        PTZ_PRESET_DELETE(2);

        int mValue;

        private PRESET(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * Speeds run from 0 to 7, one step per constant.
     */
    public static enum SPEED {
        PTZ_SPEED_ZERO(0),
        PTZ_SPEED_ONE(1),
        PTZ_SPEED_TWO(2),
        PTZ_SPEED_THREE(3),
        PTZ_SPEED_FOUR(4),
        PTZ_SPEED_FIVE(5),
        PTZ_SPEED_SIX(6),
        PTZ_SPEED_SEVEN(7);

        int mValue;

        private SPEED(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }
}
