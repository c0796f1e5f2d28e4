package hik.business.os.HikcentralMobile.core.constant.play;

public enum PLAY_MODE {
	PLAY_MODE_LIVEVIEW(0), PLAY_MODE_PLAYBACK(1);

	/**
	 * Only PLAY_MODE_PLAYBACK differs from the zero value, which marks live view.
	 */
	PLAY_MODE(int value) {
		this.value = value;
	}

	int value;

	public int getValue() {
		return value;
	}
}
