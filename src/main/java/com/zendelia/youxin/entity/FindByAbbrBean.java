/*
 * Holds a parameter's abbreviation, name and value as three public strings.
 */
package com.zendelia.youxin.entity;

public class FindByAbbrBean {
    public String paramAbbreviation;
    public String paramName;
    public String paramValue;
}
