/*
 * Holds one string and tests others against it, ignoring case.
 */
package app.match;

/**
 * 不区分大小写匹配
 */
public class CaseInsensitiveMatcher {

    public String value;

    //保存要比较的值
    public CaseInsensitiveMatcher(String value) {
        this.value = value;
    }


    //判断是否匹配
    public boolean matches(String oValue) {
        // A null stored value matches nothing, and a null argument gives false.
        return value != null && value.equalsIgnoreCase(oValue);
    }
}
