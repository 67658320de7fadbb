package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils;

import java.util.ArrayList;

import model.ImageItem;
import model.StatusImageItem;
import model.StatusVideoItem;

/**
 * The status saver's shared lists, intent keys, file names and texts. The grids fill the lists and
 * the viewers read them by the index they are handed.
 */
public class AppConstants {
    /** Status pictures of WhatsApp's status folder, newest first. */
    public static ArrayList<ImageItem> statusItems = new ArrayList<>();
    /** Status videos of WhatsApp's status folder, newest first. */
    public static ArrayList<StatusVideoItem> videoItems = new ArrayList<>();
    /** What the Saved tab lists: saved pictures and videos, newest first. */
    public static ArrayList<StatusImageItem> imageItems = new ArrayList<>();
    /**
     * Held for the life of the process, as are the lists above.
     */
    public static ArrayList<String> adIds = new ArrayList<>();

    /**
     * WhatsApp's package name.
     */
    public static final String whatsAppPackage = "com.whatsapp";
    /** The save folder, under DCIM. */
    public static final String downloadFolder = "/GB Status Saver/";
    /** Saved file names hold one of these tags. */
    public static final String imageTag = "Status_Image_";
    /**
     * FileHelper.uniqueFileName gives this tag to .mp4 and .3gp names, ignoring case, and the
     * image tag to everything else.
     */
    public static final String videoTag = "Status_Video_";
    /**
     * Also the extension a name gets when it has no dot.
     */
    public static final String imageExtension = ".jpg";
    public static final String imageExtensionAlt = ".jpeg";
    public static final String imageExtensionOther = ".png";
    public static final String videoExtension = ".mp4";
    public static final String altVideoExtension = ".3gp";

    /**
     * Keys for intent extras and preferences; the sender and the reader must use the same string.
     */
    public static final String positionKey = "status_position";
    public static final String videoPositionKey = "video_position";
    public static final String imagePositionKey = "image_position";
    public static final String fromSavedKey = "from_saved";
    public static final String videoPathKey = "video_path";
    public static final String videoTitleKey = "video_title";
    public static final String prefKey = "status_saver_opened";

    /**
     * Wildcard types, so a share offers every app that accepts any picture or video.
     */
    public static final String imageMimeType = "image/*";
    public static final String videoMimeType = "video/*";
    public static final String shareText = "Shared with GB Tools";
    public static final String chooserTitle = "Share image via";
    public static final String videoChooserTitle = "Share video via";
    public static final String downloadSuccessMsg = "Image downloaded";
    public static final String videoDownloadedMessage = "Video downloaded";
    public static final String whatsAppNotInstalled = "WhatsApp not Installed";
}
