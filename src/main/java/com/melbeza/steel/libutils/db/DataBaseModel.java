/*
 * Holds an integer database id that subclasses reach directly or through the accessors.
 */
package com.melbeza.steel.libutils.db;

public class DataBaseModel
{
  protected int _dbId;

  public int getDbId()
  {
    return _dbId;
  }

  public void setDbId(int id)
  {
    _dbId = id;
  }
}
