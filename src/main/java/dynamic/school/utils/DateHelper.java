/*
 * Formats today's date in the device's default time zone, using Locale.US so the digits stay ASCII
 * whatever the device language.
 */
package dynamic.school.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {
  /** Today's date as yyyy-MM-dd, the form the API takes. */
  public String getCurrentDate() {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
  }
}
