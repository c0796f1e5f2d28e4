package hik.common.os.hcmbasebusiness.domain.delegate;

import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

/**
 * Receives parsed messages and reports changes in the WebSocket connection state.
 */
public interface IOSBMessageSubscriptionDelegate {
	
	void onReceiveMessage(IOSBMessageEntity osbMessageEntity);

	void onWebSocketConnectionStatus(boolean isConnected);
}
