package hik.business.os.HikcentralMobile.person.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 聚焦监听器，在聚焦一定时间后发送一个相应的消息
 */
final class AutoFocusListener implements Camera.AutoFocusCallback
{
	private Handler  handler;
	private int      messageId;

	void setCallback(Handler handler, int message)
	{
		this.handler = handler;
		this.messageId = message;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (handler != null) {
			// The handler is cleared after one send, so each setCallback yields one message; the
			// 1500 ms delay spaces out the focus cycles.
			Message message = handler.obtainMessage(messageId, success);
			// 此方法可以暂定一定时间再发送对应消息
            handler.sendMessageDelayed(message, 1500L);
			handler = null;
		} else {
			Log.d("TAG", "Got auto-focus callback, but no handler for it");
		}
	}
}
