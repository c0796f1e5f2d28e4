package hik.business.os.HikcentralMobile.core.business.interaction.action;

import hik.common.os.xcfoundation.XCError;

/**
 * The unit of work ActionTask runs. run() executes in the background and its result is passed to
 * onActionFinish on the main thread.
 */
public abstract class InteractionAction {
	public abstract XCError run();

	public void onActionFinish(XCError error){}
}
