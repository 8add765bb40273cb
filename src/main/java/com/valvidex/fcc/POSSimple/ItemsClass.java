/*
 * Holds one item row: its number, name and price. Values are only stored and read back through
 * plain getters and setters; nothing is checked or derived.
 */
package com.valvidex.fcc.POSSimple;

/**
 * One item of ItemList.xml, as FrmItemList.getItemsClass returns it.
 * 
 * */
public class ItemsClass
{
	/**
	 * -1 when the number was not found in the item list.
	 */
	private int itemNum;
	private String itemName;
	private double itemAmount;

	public int getItemNum()
	{
		return itemNum;
	}

	public void setItemNum(int itemNum)
	{
		this.itemNum = itemNum;
	}

	public String getItemName()
	{
		return itemName;
	}

	public void setItemName(String itemName)
	{
		this.itemName = itemName;
	}

	public double getItemAmount()
	{
		return itemAmount;
	}

	public void setItemAmount(double itemAmount)
	{
		this.itemAmount = itemAmount;
	}
}
