package hik.business.os.HikcentralMobile.core.constant.play;

public enum WALKIE_STATUS {
	/**
	 * These states are reported as a talk session starts and stops; NONE means no session.
	 */
	STARTING, SUCCESS, FAILED, NONE, STOPING;
}
