package com.melbeza.imcore.conversation.custommsg;

public class YWDegradeStrategy
{
  /**
   * Ignores its argument and returns a new instance rather than the receiver.
   */
  public YWDegradeStrategy init(String param) {
    YWDegradeStrategy mYWDegradeStrategy=new YWDegradeStrategy();
    return mYWDegradeStrategy;
  }
}
