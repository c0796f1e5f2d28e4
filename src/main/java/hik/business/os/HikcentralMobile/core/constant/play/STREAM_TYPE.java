package hik.business.os.HikcentralMobile.core.constant.play;

import hik.business.os.HikcentralMobile.core.R;

public enum STREAM_TYPE {
	STREAM_MAIN(0, R.string.os_hcm_MainStream),
	STREAM_SUB(1, R.string.os_hcm_SubStream),
	STREAM_SMOOTH(2, R.string.os_hcm_SubSmooth);
	int mValue;
	int mStringId;
	int mImageId;

	STREAM_TYPE(int value, int stringId) {
		mValue = value;
		mStringId = stringId;
	}

	/**
	 * An unknown value falls back to STREAM_MAIN instead of null, so callers never get null here.
	 */
	public static STREAM_TYPE getEnum(int value) {
		STREAM_TYPE[] es = STREAM_TYPE.values();
		for (STREAM_TYPE e : es) {
			if (e.getValue() == value) {
				return e;
			}
		}
		return STREAM_MAIN;
	}

	/**
	 * The constructor never sets mImageId, so this always returns 0.
	 */
	public int getImageResID() {
		return mImageId;
	}

	public int getStringResID() {
		return mStringId;
	}

	public int getValue() {
		return mValue;
	}
}
