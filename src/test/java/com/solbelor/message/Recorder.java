package com.solbelor.message;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's side of a message: its data, and the callbacks it gets, in order.
 */
public class Recorder implements ActivityMessage.Umessage {
	private final String data;
	public final List<String> calls = new ArrayList<String>();

	public Recorder(String data) {
		this.data = data;
	}

	public String GetData() {
		return data;
	}

	public Object GetRawData() {
		return data;
	}

	public void SuccessFunction(String s) {
		calls.add("SuccessFunction(" + s + ")");
	}

	public void FailedFunction(String s) {
		calls.add("FailedFunction(" + s + ")");
	}

	public void Action(String s) {
		calls.add("Action(" + s + ")");
	}
}
