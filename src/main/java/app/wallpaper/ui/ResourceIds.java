/*
 * Holds a static array of three resource ids, filled once when the class loads.
 */
package app.wallpaper.ui;

public final class ResourceIds {
  public static final int[] attrIds;

  static {
    attrIds = new int[]{0x7F030000, 0x7F03002D, 0x7F03029E};
  }
}
