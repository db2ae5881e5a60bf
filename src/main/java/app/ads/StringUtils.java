package app.ads;

/**
 * 字符串实用程序
 */
public class StringUtils {
  /**
   * 空值转为空字符串
   *
   * @param value 值
   * @param option 未使用
   * @param extra 未使用
   * @return {@link String}
   */
  public static String nullToEmpty(String value, String option, String extra) {
    // Null and empty both give an empty string. option and extra are ignored.
    return value == null || value.equals("") ? "" : value;
  }
}
