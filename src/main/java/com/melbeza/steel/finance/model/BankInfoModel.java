/*
 * Carries one page of bank account entries along with the page number and the total count.
 */
package com.melbeza.steel.finance.model;

import java.util.List;

public class BankInfoModel {

	public int pageNo;
	public int totalCount;
	public List<BuyerAuthFormModel> list;

}
