/*
 * Abstract unchecked base exception whose subclasses all share one fixed message.
 */
package com.ixdero.game;

abstract class CerberusException extends RuntimeException
{
	/**
	 * Package-private, so only classes in this package can call it.
	 */
	CerberusException()
	{
		super("Uncaught Cerberus Exception");
	}
}
