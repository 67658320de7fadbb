package util;

/**
 * Builds the text of the text repeater.
 */
public class TextRepeater {

    /**
     * Repeats text the given number of times. Copies are separated by a new line when newLine is
     * set, else by a space when spaced is set; separator goes between copies as well, and numbered
     * puts "1. ", "2. "... in front of each copy. A count below one gives "".
     */
    public static String repeat(String text, int times, boolean spaced, boolean newLine, boolean numbered, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i <= times; i++) {
            if (i > 1) {
                builder.append(separator).append(newLine ? "\n" : spaced ? " " : "");
            }
            if (numbered) {
                builder.append(i).append(". ");
            }
            builder.append(text);
        }
        return builder.toString();
    }
}
