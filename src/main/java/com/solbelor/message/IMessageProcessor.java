/*
 * Contract through which ActivityMessage forwards each message; MyProcessor implements it.
 */
package com.solbelor.message;

public interface IMessageProcessor {
	public abstract void RecieveCode(ActivityMessage.Umessage tmpMessage );
}
