package hik.business.os.HikcentralMobile.core.constant.play;

/**
 * 倍速控制
 */
public enum PLAYBACK_SPEED {
	/**
	 * A negative index slows playback and a positive one speeds it up; ONE is 0, not 1.
	 */
	QUARTER(-4), HALF(-2), ONE(0), DOUBLE(2), FOURFOLD(4);

	PLAYBACK_SPEED(int index) {
		this.index = index;
	}

	public int index;
}
