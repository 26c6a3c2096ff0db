/*
 * Lazily builds one shared dispatcher whose processor is created by reflection from a class name,
 * then forwards each incoming message object to that processor. The nested message interface
 * carries the request text plus success, failure and action callbacks back to the caller.
 */
package com.solbelor.message;

import android.util.Log;

public class ActivityMessage {
	static ActivityMessage _INSTANCE = null;

	/**
	 * Only the first call's class name counts, and later calls return the existing instance
	 * whatever name they pass. If reflection or the cast fails, the error is logged and processor
	 * stays null, so RecieveCode then drops every message silently.
	 */
	public static ActivityMessage INSTANCE(String processorClassName) {
		if (_INSTANCE == null) {
			_INSTANCE = new ActivityMessage();
			// the processor class is resolved by name at runtime
			try {
				Class<?> cls = Class.forName(processorClassName);
				_INSTANCE.processor = (IMessageProcessor) cls.newInstance();
			} catch (Exception e) {
				Log.e("xxx", "reflect failed " + e.toString());
			}
		}
		return _INSTANCE;
	}

	public IMessageProcessor processor;

	public void RecieveCode(Umessage tmpMessage) {
		if (processor != null) {
			processor.RecieveCode(tmpMessage);
		}
	}

	public interface Umessage {
		public String GetData();

		public void SuccessFunction(String s);

		public void FailedFunction(String s);

		public Object GetRawData();

		void Action(String s);
	}
}
