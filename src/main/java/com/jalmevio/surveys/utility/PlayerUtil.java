package com.jalmevio.surveys.utility;

@SuppressWarnings("unused")
public class PlayerUtil {
    /*
     * Function to convert milliseconds time to
    * Timer Format
    * Hours:Minutes:Seconds
    * */
    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";
        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // Add hours if there
        if (hours > 0)
            finalTimerString += hours + ":";


        // Prepending 0 to seconds if it is one digit
        if (seconds < 10)
            secondsString = "0" + seconds;
        else
            secondsString = "" + seconds;

        // Only seconds are zero-padded. For example, 3723000 ms gives "1:2:03", and 65000 ms gives
        // "1:05" because zero hours are left out.
        finalTimerString += minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }

    /*
     *
     * Function to get Progress percentage
    * @param currentDuration
    * @param totalDuration
    * */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = 0.0;

        // Both durations are cut to whole seconds first, so 1500 ms of 2999 ms gives 1/2 and
        // returns 50.
        long currentSeconds = (int) (currentDuration / 1000);
        // A total under 1000 ms becomes 0. The division then gives NaN, which returns 0, or
        // infinity, which returns Integer.MAX_VALUE.
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage = ((double) currentSeconds / totalSeconds) * 100;

        // return percentage
        return percentage.intValue();
    }

    /*
    * Function to change progress to timer
    * @param progress
    * @param totalDuration
    * returns current duration in milliseconds
    * */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        // The total is truncated to whole seconds before scaling, so the result is always a
        // multiple of 1000. For example, progress 50 of 5500 ms gives 2000.
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}
