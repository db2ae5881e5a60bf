/*
 * Fixed lists of ad channel names, one per placement; the slot machine list leaves out FACEBOOK,
 * and the start screen list puts ADMOB_HIGH before ADMOB_MID.
 */
package app.ads;

public class AdChannelOrders {
  /**
   * 主页插屏广告渠道链表
   */
  public static final String[] mainOrder = {
      "FACEBOOK",
      "ADMOB_MID",
      "ADMOB_HIGH",
      "ADMOB_DEF"};
  /**
   * Same sequence as mainOrder.
   */
  public static final String[] studioOrder = {
          "FACEBOOK",
          "ADMOB_MID",
          "ADMOB_HIGH",
          "ADMOB_DEF"};
  public static final String[] bannerOrder = {
          "FACEBOOK",
          "ADMOB_MID",
          "ADMOB_HIGH",
          "ADMOB_DEF"};
  public static final String[] slotMachineOrder = {
          "ADMOB_HIGH",
          "ADMOB_MID",
          "ADMOB_DEF"};
  public static final String[] startScreenOrder = {
          "FACEBOOK",
          "ADMOB_HIGH",
          "ADMOB_MID",
          "ADMOB_DEF"};
}
