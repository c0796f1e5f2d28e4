package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;

/**
 * Base for pushed subscription messages; time is a string, not a timestamp.
 */
public interface SubscriptionMessage {
	String getContent();

	String getTitle();

	String getTime();

	SUBSCRIPTION_MSG_TYPE getMsgType();

	Resource getResource();
}
