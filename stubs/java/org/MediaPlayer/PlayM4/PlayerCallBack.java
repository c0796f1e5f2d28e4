/*
 * Stand-in for the callback interfaces of the PlayM4 decoding library (PlayCtrl), which no
 * registry serves. Only the nested types that the player adapters name are here; the adapters
 * never implement them, so they declare no methods.
 */
package org.MediaPlayer.PlayM4;

public class PlayerCallBack {

    public interface PlayerDisplayCB {
    }

    public interface PlayerPreRecordCB {
    }

    public interface PlayerFileRefCB {
    }

    public interface PlayerPlayEndCB {
    }
}
