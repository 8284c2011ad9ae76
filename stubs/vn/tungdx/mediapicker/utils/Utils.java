// Stand-in for the media picker library vn.tungdx.mediapicker (not served by any registry): the
// helper the app calls to show a user's area from its merger name ("中国,辽宁省,沈阳市").
package vn.tungdx.mediapicker.utils;

public class Utils {
    /** The area's parts after the country, separated by spaces. */
    public static String getMyArea(String mergerName) {
        String[] parts = mergerName.split("[,，]");
        StringBuilder area = new StringBuilder();
        for (int i = parts.length > 1 ? 1 : 0; i < parts.length; i++) {
            if (area.length() > 0) area.append(' ');
            area.append(parts[i].trim());
        }
        return area.toString();
    }
}
