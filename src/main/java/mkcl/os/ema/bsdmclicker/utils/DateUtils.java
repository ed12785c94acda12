package mkcl.os.ema.bsdmclicker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Today's date as dd-MM-yyyy, the stamp that ClickerDB stores and compares.
     */
    public static String getTodaysDate() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }
}
