/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.zendelia.youxin.entity;

public class ExposureProductInfo {
}
