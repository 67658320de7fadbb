package adapters;

/**
 * The picture files GBV_PicActivity pages through; whoever opens that screen fills it.
 */
public class ImageSources {
    /**
     * Starts empty, so the pager shows no pages until a caller fills it.
     */
    public static String[] images = new String[0];
}
