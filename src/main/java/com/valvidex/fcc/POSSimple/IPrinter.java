package com.valvidex.fcc.POSSimple;

/**
 * PrintClass sends each journal line through println, one call per line.
 */
public interface IPrinter
{
	/**
	 * Printing implementation.
	 * 
	 * @param message
	 */
	public void println(String message);
}
