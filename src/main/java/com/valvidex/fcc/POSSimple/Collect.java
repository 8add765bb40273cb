/*
 * Plain holder pairing a string Fv with an int Piece, read and written only through its getters
 * and setters.
 */
package com.valvidex.fcc.POSSimple;

/**
 * row(group) of collect set.
 * 
 * */
public class Collect
{
	private String Fv;
	private int Piece;

	public String getFv()
	{
		return Fv;
	}

	public void setFv(String fv)
	{
		Fv = fv;
	}

	public int getPiece()
	{
		return Piece;
	}

	public void setPiece(int piece)
	{
		Piece = piece;
	}
}
