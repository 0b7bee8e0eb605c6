package com.zenralor.col.core;

/**
  * description 模块基类标签接口
  */
public interface BaseModel {
}
