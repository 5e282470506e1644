/*
 * Works out where a date falls in a menstrual cycle from settings kept in the default
 * SharedPreferences: a start date stored as year-month-day with a zero-based month, plus cycle,
 * period and luteal lengths that default to 28, 4 and 14. Each calculation method parses the start
 * date into a calendar, derives the phase boundaries by counting back from the cycle's last day,
 * and compares a date against them. getDayType and getDayCountInfo first shift the date back by
 * whole cycles so that it lands in the first cycle. A start date must be saved before any
 * calculation runs, which WelcomeDialog.onCreate does when none is stored; the getters and setters
 * wrap the same keys.
 */
package quamevex.globaldev.quamevex;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Holds no state: every method rereads the preferences on each call, so a value saved by a setter
 * reaches the very next calculation.
 */
public class PeriodUtils {

    /**
     * Classifies indate as 4, 2, 3, 1 or -1 by folding it into the first cycle and then testing
     * the phase ranges in order. It changes the caller's calendar in place, so the whole-cycle
     * shift and the time-field clears below remain on indate after it returns. Example with
     * defaults 28, 4 and 14 and indate 30 days after the start: the fold gives day 2, which lies
     * in [start, start+4), so the result is 2.
     */
    public static int getDayType(GregorianCalendar indate, Context context) {

        DebugLog.log("getDateType indate "
                + indate.get(GregorianCalendar.YEAR) + " "
                + indate.get(GregorianCalendar.MONTH) + " "
                + indate.get(GregorianCalendar.DAY_OF_MONTH), "DBUtils");

        // An empty start date, the default when none is saved, splits into a single element, so
        // dateInfo[2] throws ArrayIndexOutOfBoundsException; a part that is not a number throws
        // NumberFormatException.
        String startDate = getStartDate(context);

        DebugLog.log("getDateType startDate " + startDate, "DBUtils");

        // The stored form is year-month-day with the month zero-based, so a stored January has
        // month 0.
        String[] dateInfo = startDate.split("-");

        int startDateday = Integer.parseInt(dateInfo[2]);
        int startDateMonth = Integer.parseInt(dateInfo[1]);
        int startDateYear = Integer.parseInt(dateInfo[0]);

        // Only year, month and day are set below, so startCycleDate keeps indate's time of day,
        // however long before this call the caller built indate.
        GregorianCalendar startCycleDate = (GregorianCalendar) indate.clone();


        startCycleDate.set(GregorianCalendar.YEAR, startDateYear);
        // Written straight into MONTH with no adjustment, because Calendar.MONTH is zero-based too
        // and matches how the pickers store it.
        startCycleDate.set(GregorianCalendar.MONTH, startDateMonth);
        startCycleDate.set(GregorianCalendar.DAY_OF_MONTH, startDateday);

        // This is 86,400,000 ms; the product fits in an int, so computing it before widening to
        // long does not overflow.
        long milliSecOfDay = 24 * 60 * 60 * 1000;

        // Whole days between indate and the cycle start, rounded so that an hour gained or lost
        // to daylight saving in between does not drop a day.
        long diff = Math.round((indate.getTimeInMillis() - startCycleDate
                .getTimeInMillis())
                / (double) milliSecOfDay);

        // A cycle length of 0 divides by zero here and throws ArithmeticException.
        int tempCycleNumber = (int) (diff / getCycleLength(context));

        // Moves later dates back by whole cycles so they line up with the first cycle's dates.
        // Example with cycle length 28: diff 30 gives 30 / 28 = 1, so indate moves back 28 days to
        // day offset 2.
        if (tempCycleNumber >= 1) {
            // A negative diff, meaning indate is before the start, gives a quotient of 0 or less,
            // so only dates at least one full cycle past the start get shifted.
            indate.add(GregorianCalendar.DAY_OF_MONTH, -(getCycleLength(context) *
                    tempCycleNumber));
        }


        DebugLog.log("getDateType diff " + diff
                + " " + tempCycleNumber, "DBUtils");


        /*Cycle Date Calculations */
        Calendar endCycleDate = (Calendar) startCycleDate.clone();
        // All the boundaries hang off endCycleDate, the inclusive last day of the cycle. With
        // defaults 28, 4 and 14 the end is start+27, the luteal start start+15, ovulation
        // start+14, the fertile start start+9, and the period end start+4, which is the first day
        // after the period.
        endCycleDate.add(GregorianCalendar.DAY_OF_MONTH, getCycleLength(context) - 1);

        Calendar startLutealDate = (Calendar) endCycleDate.clone();
        // Two days come off the luteal length here and one for ovulation below, which puts the
        // luteal start on the day after ovulation.
        startLutealDate.add(GregorianCalendar.DAY_OF_MONTH, -(getLutealLength(context) - 2));

        Calendar ovulationDate = (Calendar) endCycleDate.clone();
        ovulationDate.add(GregorianCalendar.DAY_OF_MONTH, -(getLutealLength(context) - 1));

        Calendar startFertileDate = (Calendar) endCycleDate.clone();
        // The fertile start is L+4 days before the end, five days before ovulation; with defaults
        // that is start+9 against ovulation at start+14.
        startFertileDate.add(GregorianCalendar.DAY_OF_MONTH, -(getLutealLength(context) + 4));

        Calendar endPeriodDate = (Calendar) startCycleDate.clone();
        // This end is exclusive: the period covers start through start+periodLength-1, so the
        // default of 4 gives days 0 to 3.
        endPeriodDate.add(GregorianCalendar.DAY_OF_MONTH, getPeriodLength(context));


        /*Log Area*/
        DebugLog.log("getDateType startCycleDate "
                + startCycleDate.get(GregorianCalendar.YEAR) + " "
                + startCycleDate.get(GregorianCalendar.MONTH) + " "
                + startCycleDate.get(GregorianCalendar.DAY_OF_MONTH), "DBUtils");

        DebugLog.log("getDateType endCycleDate "
                + endCycleDate.get(GregorianCalendar.YEAR) + " "
                + endCycleDate.get(GregorianCalendar.MONTH) + " "
                + endCycleDate.get(GregorianCalendar.DAY_OF_MONTH), "DBUtils");

        DebugLog.log("getDateType startLutealDate "
                + startLutealDate.get(GregorianCalendar.YEAR) + " "
                + startLutealDate.get(GregorianCalendar.MONTH) + " "
                + startLutealDate.get(GregorianCalendar.DAY_OF_MONTH), "DBUtils");

        DebugLog.log("getDateType ovulationDate "
                + ovulationDate.get(GregorianCalendar.YEAR) + " "
                + ovulationDate.get(GregorianCalendar.MONTH) + " "
                + ovulationDate.get(GregorianCalendar.DAY_OF_MONTH), "DBUtils");

        DebugLog.log("getDateType startFertileDate "
                + startFertileDate.get(GregorianCalendar.YEAR) + " "
                + startFertileDate.get(GregorianCalendar.MONTH) + " "
                + startFertileDate.get(GregorianCalendar.DAY_OF_MONTH), "DBUtils");

        DebugLog.log("getDateType endPeriodDate "
                + endPeriodDate.get(GregorianCalendar.YEAR) + " "
                + endPeriodDate.get(GregorianCalendar.MONTH) + " "
                + endPeriodDate.get(GregorianCalendar.DAY_OF_MONTH), "DBUtils");


        // Every calendar compared below gets the same four clears, and the exact-equality
        // compareTo tests on ovulation and on the range ends depend on that.
        indate.clear(Calendar.MILLISECOND);
        indate.clear(Calendar.SECOND);
        indate.clear(Calendar.MINUTE);
        indate.clear(Calendar.HOUR_OF_DAY);

        startCycleDate.clear(Calendar.MILLISECOND);
        startCycleDate.clear(Calendar.SECOND);
        startCycleDate.clear(Calendar.MINUTE);
        startCycleDate.clear(Calendar.HOUR_OF_DAY);

        endCycleDate.clear(Calendar.MILLISECOND);
        endCycleDate.clear(Calendar.SECOND);
        endCycleDate.clear(Calendar.MINUTE);
        endCycleDate.clear(Calendar.HOUR_OF_DAY);

        startFertileDate.clear(Calendar.MILLISECOND);
        startFertileDate.clear(Calendar.SECOND);
        startFertileDate.clear(Calendar.MINUTE);
        startFertileDate.clear(Calendar.HOUR_OF_DAY);

        ovulationDate.clear(Calendar.MILLISECOND);
        ovulationDate.clear(Calendar.SECOND);
        ovulationDate.clear(Calendar.MINUTE);
        ovulationDate.clear(Calendar.HOUR_OF_DAY);

        startLutealDate.clear(Calendar.MILLISECOND);
        startLutealDate.clear(Calendar.SECOND);
        startLutealDate.clear(Calendar.MINUTE);
        startLutealDate.clear(Calendar.HOUR_OF_DAY);

        endPeriodDate.clear(Calendar.MILLISECOND);
        endPeriodDate.clear(Calendar.SECOND);
        endPeriodDate.clear(Calendar.MINUTE);
        endPeriodDate.clear(Calendar.HOUR_OF_DAY);


        // 4 = ovulation, 2 = period, 3 = fertile, 1 = normal, -1 = none
        int result = -1;

        // Ovulation is tested first, so its day returns 4 even though it also lies inside the
        // fertile range tested later; with defaults that day is start+14.
        if (ovulationDate.compareTo(indate) == 0) {
            result = 4;
            DebugLog.log("getDateType result evolutionDate day "
                    + indate.get(GregorianCalendar.YEAR) + " "
                    + indate.get(GregorianCalendar.MONTH) + " "
                    + indate.get(GregorianCalendar.DAY_OF_MONTH), "DBUtils");
        } else if ((startCycleDate.compareTo(indate) == 0 || startCycleDate.compareTo(indate) == -1) && endPeriodDate.compareTo(indate) == 1) {
            // This is start <= indate < endPeriodDate, which with defaults means days 0 to 3 of
            // the cycle.
            result = 2;
            DebugLog.log("getDateType result period day "
                    + indate.get(GregorianCalendar.YEAR) + " "
                    + indate.get(GregorianCalendar.MONTH) + " "
                    + indate.get(GregorianCalendar.DAY_OF_MONTH), "DBUtils");
        } else if ((startFertileDate.compareTo(indate) == 0 || startFertileDate.compareTo(indate) == -1) && (startLutealDate.compareTo(indate) == 0 || startLutealDate.compareTo(indate) == 1)) {
            // Both ends are inclusive, fertile start through luteal start: days 9 to 15 with
            // defaults, less day 14, which has already been taken as ovulation.
            result = 3;
            DebugLog.log("getDateType result Fertile day "
                    + indate.get(GregorianCalendar.YEAR) + " "
                    + indate.get(GregorianCalendar.MONTH) + " "
                    + indate.get(GregorianCalendar.DAY_OF_MONTH), "DBUtils");
        } else if (((endPeriodDate.compareTo(indate) == 0 || endPeriodDate.compareTo(indate) == -1) && startFertileDate.compareTo(indate) == 1) || (startLutealDate.compareTo(indate) == -1 && (endCycleDate.compareTo(indate) == 0 || endCycleDate.compareTo(indate) == 1))) {
            // Normal: from the exclusive period end up to the fertile start, or after luteal start
            // up to and including the cycle end. Dates before the start match no branch and stay
            // -1.
            result = 1;
            DebugLog.log("getDateType result Normal day "
                    + indate.get(GregorianCalendar.YEAR) + " "
                    + indate.get(GregorianCalendar.MONTH) + " "
                    + indate.get(GregorianCalendar.DAY_OF_MONTH), "DBUtils");
        }


        return result;
    }

    /**
     * Returns the next cycle start after today as MM/dd by counting whole cycles since the stored
     * start and adding one more; it has the same start-date preconditions as getDayType.
     */
    public static String getNextCycleDate(Context context) {
        String cycleDate = "";
        GregorianCalendar instance = (GregorianCalendar) Calendar
                .getInstance();

        String startDate = getStartDate(context);

        DebugLog.log("getDateType startDate " + startDate, "DBUtils");

        String[] dateInfo = startDate.split("-");

        int startDateday = Integer.parseInt(dateInfo[2]);
        int startDateMonth = Integer.parseInt(dateInfo[1]);
        int startDateYear = Integer.parseInt(dateInfo[0]);

        GregorianCalendar startCycleDate = (GregorianCalendar) GregorianCalendar
                .getInstance();


        startCycleDate.set(GregorianCalendar.YEAR, startDateYear);
        startCycleDate.set(GregorianCalendar.MONTH, startDateMonth);
        startCycleDate.set(GregorianCalendar.DAY_OF_MONTH, startDateday);

        long milliSecOfDay = 24 * 60 * 60 * 1000;

        // Both calendars keep the time of day they were made at, so diff is rounded to whole days
        // since the start.
        long diff = Math.round((instance.getTimeInMillis() - startCycleDate
                .getTimeInMillis())
                / (double) milliSecOfDay);

        // Same fold as getDayType; a cycle length of 0 throws ArithmeticException.
        int tempCycleNumber = (int) (diff / getCycleLength(context));

        if (tempCycleNumber >= 1) {
            GregorianCalendar calendar = (GregorianCalendar) startCycleDate.clone();

            // Example with cycle length 28: 30 days after the start gives 30 / 28 = 1, so the
            // result is start + 2 * 28 = start + 56 days.
            calendar.add(GregorianCalendar.DAY_OF_MONTH, (tempCycleNumber + 1) * getCycleLength(context));

            // Locale.US keeps the digits independent of the device locale; the year is not part of
            // the result.
            SimpleDateFormat writtenFormat = new SimpleDateFormat("MM/dd", Locale.US);

            cycleDate = writtenFormat.format(calendar.getTime());

        } else {
            // A quotient of 0 or below means today is within the first cycle or before the start,
            // and both cases get start+cycleLength, which is start+28 with the default.
            GregorianCalendar calendar = (GregorianCalendar) startCycleDate.clone();

            calendar.add(GregorianCalendar.DAY_OF_MONTH, getCycleLength(context));

            SimpleDateFormat writtenFormat = new SimpleDateFormat("MM/dd", Locale.US);

            cycleDate = writtenFormat.format(calendar.getTime());
        }


        return cycleDate;
    }

    /**
     * Returns "OVULATION" or "FERTILE_WINDOW" when today is that day or falls inside that range,
     * and otherwise the MM/dd of an upcoming fertile start. The boundaries come from the stored
     * start's own cycle with no whole-cycle shift, so the ranges tested are those of the first
     * cycle.
     */
    public static String getSpecialDateLabel(Context context) {
        String dateSpecialLabel = null;
        GregorianCalendar currentDate = (GregorianCalendar) Calendar
                .getInstance();

        String startDate = getStartDate(context);

        DebugLog.log("getDateType startDate " + startDate, "DBUtils");

        String[] dateInfo = startDate.split("-");

        int startDateday = Integer.parseInt(dateInfo[2]);
        int startDateMonth = Integer.parseInt(dateInfo[1]);
        int startDateYear = Integer.parseInt(dateInfo[0]);

        GregorianCalendar startCycleDate = (GregorianCalendar) GregorianCalendar
                .getInstance();


        startCycleDate.set(GregorianCalendar.YEAR, startDateYear);
        startCycleDate.set(GregorianCalendar.MONTH, startDateMonth);
        startCycleDate.set(GregorianCalendar.DAY_OF_MONTH, startDateday);

       /*Cycle Date Calculations */
        Calendar endCycleDate = (Calendar) startCycleDate.clone();
        // Uses the same boundary offsets as getDayType: with defaults the fertile start is
        // start+9, ovulation start+14 and the luteal start start+15.
        endCycleDate.add(GregorianCalendar.DAY_OF_MONTH, getCycleLength(context) - 1);

        Calendar startLutealDate = (Calendar) endCycleDate.clone();
        startLutealDate.add(GregorianCalendar.DAY_OF_MONTH, -(getLutealLength(context) - 2));

        Calendar ovulationDate = (Calendar) endCycleDate.clone();
        ovulationDate.add(GregorianCalendar.DAY_OF_MONTH, -(getLutealLength(context) - 1));

        Calendar startFertileDate = (Calendar) endCycleDate.clone();
        startFertileDate.add(GregorianCalendar.DAY_OF_MONTH, -(getLutealLength(context) + 4));

        // The time fields are cleared on today and on each boundary alike before the compareTo
        // tests; endPeriodDate is not needed here.
        currentDate.clear(Calendar.MILLISECOND);
        currentDate.clear(Calendar.SECOND);
        currentDate.clear(Calendar.MINUTE);
        currentDate.clear(Calendar.HOUR_OF_DAY);

        startCycleDate.clear(Calendar.MILLISECOND);
        startCycleDate.clear(Calendar.SECOND);
        startCycleDate.clear(Calendar.MINUTE);
        startCycleDate.clear(Calendar.HOUR_OF_DAY);

        endCycleDate.clear(Calendar.MILLISECOND);
        endCycleDate.clear(Calendar.SECOND);
        endCycleDate.clear(Calendar.MINUTE);
        endCycleDate.clear(Calendar.HOUR_OF_DAY);

        startFertileDate.clear(Calendar.MILLISECOND);
        startFertileDate.clear(Calendar.SECOND);
        startFertileDate.clear(Calendar.MINUTE);
        startFertileDate.clear(Calendar.HOUR_OF_DAY);

        ovulationDate.clear(Calendar.MILLISECOND);
        ovulationDate.clear(Calendar.SECOND);
        ovulationDate.clear(Calendar.MINUTE);
        ovulationDate.clear(Calendar.HOUR_OF_DAY);

        startLutealDate.clear(Calendar.MILLISECOND);
        startLutealDate.clear(Calendar.SECOND);
        startLutealDate.clear(Calendar.MINUTE);
        startLutealDate.clear(Calendar.HOUR_OF_DAY);

        // Ovulation comes first, as in getDayType, so its day is labelled OVULATION and not
        // FERTILE_WINDOW.
        if (ovulationDate.compareTo(currentDate) == 0) {
            dateSpecialLabel = "OVULATION";
        } else if ((startFertileDate.compareTo(currentDate) == 0 || startFertileDate.compareTo(currentDate) == -1) && (startLutealDate.compareTo(currentDate) == 0 || startLutealDate.compareTo(currentDate) == 1)) {
            dateSpecialLabel = "FERTILE_WINDOW";
        } else {
            // When today is before the fertile start, that start is shown; with defaults and today
            // at start+5, the label is the date of start+9.
            if (startFertileDate.compareTo(currentDate) == 1) {
                SimpleDateFormat writtenFormat = new SimpleDateFormat("MM/dd", Locale.US);

                dateSpecialLabel = writtenFormat.format(startFertileDate.getTime());
            } else if (startLutealDate.compareTo(currentDate) == -1) {
                SimpleDateFormat writtenFormat = new SimpleDateFormat("MM/dd", Locale.US);
                // When today is after the luteal start, the fertile start is pushed one cycle on,
                // so with defaults today at start+20 gives start+9+28 = start+37.
                GregorianCalendar fertileDate = (GregorianCalendar) startFertileDate.clone();
                fertileDate.add(GregorianCalendar.DAY_OF_MONTH, getCycleLength(context));

                dateSpecialLabel = writtenFormat.format(fertileDate.getTime());
            }

        }
        return dateSpecialLabel;
    }

    /**
     * Returns a two-element array for display: the day number as text and a resource label saying
     * what it counts, or null when today is before the stored start. Today is folded into the
     * first cycle the same way getDayType folds its date.
     */
    public static String[] getDayCountInfo(Context context) {
        String[] dayInfo = new String[2];
        GregorianCalendar currentDate = (GregorianCalendar) Calendar
                .getInstance();

        String startDate = getStartDate(context);

        DebugLog.log("getDateType startDate " + startDate, "DBUtils");

        String[] dateInfo = startDate.split("-");

        int startDateday = Integer.parseInt(dateInfo[2]);
        int startDateMonth = Integer.parseInt(dateInfo[1]);
        int startDateYear = Integer.parseInt(dateInfo[0]);

        GregorianCalendar startCycleDate = (GregorianCalendar) GregorianCalendar
                .getInstance();


        startCycleDate.set(GregorianCalendar.YEAR, startDateYear);
        startCycleDate.set(GregorianCalendar.MONTH, startDateMonth);
        startCycleDate.set(GregorianCalendar.DAY_OF_MONTH, startDateday);

       /*Cycle Date Calculations */

        Calendar endPeriodDate = (Calendar) startCycleDate.clone();
        endPeriodDate.add(GregorianCalendar.DAY_OF_MONTH, getPeriodLength(context));

        Calendar endCycleDate = (Calendar) startCycleDate.clone();
        endCycleDate.add(GregorianCalendar.DAY_OF_MONTH, getCycleLength(context) - 1);


        // Unlike getDayType, the time fields are cleared before the elapsed days are computed, so
        // the cycle count is taken from the cleared times.
        currentDate.clear(Calendar.MILLISECOND);
        currentDate.clear(Calendar.SECOND);
        currentDate.clear(Calendar.MINUTE);
        currentDate.clear(Calendar.HOUR_OF_DAY);

        startCycleDate.clear(Calendar.MILLISECOND);
        startCycleDate.clear(Calendar.SECOND);
        startCycleDate.clear(Calendar.MINUTE);
        startCycleDate.clear(Calendar.HOUR_OF_DAY);

        endPeriodDate.clear(Calendar.MILLISECOND);
        endPeriodDate.clear(Calendar.SECOND);
        endPeriodDate.clear(Calendar.MINUTE);
        endPeriodDate.clear(Calendar.HOUR_OF_DAY);

        endCycleDate.clear(Calendar.MILLISECOND);
        endCycleDate.clear(Calendar.SECOND);
        endCycleDate.clear(Calendar.MINUTE);
        endCycleDate.clear(Calendar.HOUR_OF_DAY);


        long milliSecOfDay = 24 * 60 * 60 * 1000;
        // Same fold as getDayType: cycle length 28 and 30 days elapsed give 30 / 28 = 1, so
        // currentDate moves back 28 days.
        int cycleNumber = (int) (Math.round((currentDate.getTimeInMillis() - startCycleDate.getTimeInMillis())/(double) milliSecOfDay)/getCycleLength(context));

        if (cycleNumber >= 1) {
            currentDate.add(GregorianCalendar.DAY_OF_MONTH, -(cycleNumber * getCycleLength(context)));
        }

        if ((startCycleDate.compareTo(currentDate) == 0 || startCycleDate.compareTo(currentDate) == -1) && endPeriodDate.compareTo(currentDate) == 1) {
            // Whole days since the start plus one, so the start day counts as 1; with defaults and
            // today at start+2 the text is "3rd".
            int period_day_count = (int) ((currentDate.getTimeInMillis() - startCycleDate.getTimeInMillis())/milliSecOfDay) + 1;
            // Only 1, 2 and 3 get their own suffix; every other count takes "th".
            if(period_day_count == 1)
            {
                dayInfo[0] = period_day_count + "st";
            }
            else if(period_day_count == 2)
            {
                dayInfo[0] = period_day_count + "nd";
            }
            else if(period_day_count == 3)
            {
                dayInfo[0] = period_day_count + "rd";
            }
            else
            {
                dayInfo[0] = period_day_count + "th";
            }
            dayInfo[1] = context.getResources().getString(R.string.main_info_day_of_period);
        } else if (endPeriodDate.compareTo(currentDate) == -1 || endPeriodDate.compareTo(currentDate) == 0) {
            // Days from today to the cycle's inclusive last day, which is 0 on that day; with
            // defaults and today at start+10, endCycleDate at start+27 gives 17.
            int days = (int) ((endCycleDate.getTimeInMillis() - currentDate.getTimeInMillis())/milliSecOfDay);
            dayInfo[0] = days + "";
            dayInfo[1] = context.getResources().getString(R.string.main_info_day_left);
        } else {
            // When today is before the start, the cycle number is below 1, so no shift happens and
            // neither branch matches; callers get null.
            dayInfo = null;
        }

        return dayInfo;
    }

    /**
     * The default of 28 days applies until setCycleLength saves a value, and the calculations
     * divide by this value.
     */
    public static int getCycleLength(Context context)
    {
        return  PreferenceManager.getDefaultSharedPreferences(context).getInt("CYCLE_LENGTH",28);
    }

    /**
     * The default is 4 days, counted from the start day, with the end date exclusive.
     */
    public static int getPeriodLength(Context context)
    {
        return  PreferenceManager.getDefaultSharedPreferences(context).getInt("PERIOD_LENGTH",4);
    }

    /**
     * The default is 14 days; the phase offsets subtract it from the cycle's last day.
     */
    public static int getLutealLength(Context context)
    {
        return  PreferenceManager.getDefaultSharedPreferences(context).getInt("LUTEAL_LENGTH",14);
    }

    /**
     * Returns "" until setStartDate has run, and the calculation methods cannot parse that value.
     */
    public static String getStartDate(Context context)
    {
        return  PreferenceManager.getDefaultSharedPreferences(context).getString("START_DATE","");
    }

    /**
     * commit writes synchronously and returns a boolean, which each setter in this class ignores.
     */
    public static void setCycleLength(Context context,int cycleLength)
    {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("CYCLE_LENGTH", cycleLength);
        editor.commit();
    }

    public static void setPeriodLength(Context context,int periodLength)
    {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("PERIOD_LENGTH", periodLength);
        editor.commit();
    }

    /**
     * Expects year-month-day with a zero-based month, the form that every calculation method
     * splits on "-".
     */
    public static void setStartDate(Context context,String date)
    {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("START_DATE",date);
        editor.commit();
    }

    public static void setLutealLength(Context context,int lutealLength)
    {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("LUTEAL_LENGTH", lutealLength);
        editor.commit();
    }

    /**
     * Reads any string key from the same preferences file as the fixed keys, returning "" when the
     * key is absent.
     */
    public static String getPreference(Context context,String preferenceKey)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(preferenceKey,"");
    }

    /**
     * Shares the file with the fixed keys, so a key such as START_DATE would replace the stored
     * start date.
     */
    public static void putPreference(Context context,String key,String value)
    {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Stays true until markFirstTimeDone stores false.
     */
    public static boolean isFirstTime(Context context)
    {
        return  PreferenceManager.getDefaultSharedPreferences(context).getBoolean("IS_FIRST_TIME",true);
    }

    public static void markFirstTimeDone(Context context)
    {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("IS_FIRST_TIME", false);
        editor.commit();
    }
}
