/*
 * Builds a fixed list of five sample inquiry records once, when the class is first loaded. Each
 * call in the static block fills one InquireInfo from positional arguments and appends it to the
 * public static list. Callers read that list directly, in the order the calls appear.
 */
package com.melbeza.steel.hrd.my_inquire.model;

import java.util.ArrayList;

public class MockInquireList {
  public static ArrayList<InquireInfo> inquires = new ArrayList<InquireInfo>();

  static {
    addInquire(1,"中厚板","不锈钢板",12,"吨","Q235B","820*15","不限",203942,2,0,0);
    addInquire(2,"中厚板","不锈钢板",12.1,"吨","Q235B","820*15","宝钢",203942,2,1,0);
    addInquire(3,"中厚板","不锈钢板",12,"吨","Q235B","820*15","鞍钢",203942,3,0,0);
    addInquire(4,"中厚板","不锈钢板",12,"吨","Q235B","820*15","不限",203942,9,2,3);
    addInquire(5,"中厚板","不锈钢板",12,"吨","Q235B","820*15","不限",203942,3,1,0);
  }

  /**
   * Arguments map one-to-one, in order, onto the fields set below. Because amount is a double,
   * values such as 12.1 fit. Each record is appended, so its list position matches its call order.
   */
  private static void addInquire(long id,String shape2,String productName,double amount,String unit,String material,String spec,String manufactor,long gmtCreate,int status,int tradeStatus,int tradeCount){
    InquireInfo info = new InquireInfo();
    info.id = id;
    info.shape2 = shape2;
    info.productName = productName;
    info.amount = amount;
    info.unit = unit;
    info.material = material;
    info.spec = spec;
    info.manufactor = manufactor;
    info.gmtCreate = gmtCreate;
    info.status = status;
    info.tradeStatus = tradeStatus;
    info.tradeCount = tradeCount;
    inquires.add(info);
  }
}
