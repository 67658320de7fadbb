/*
 * Builds a MyFile straight from a direct link: the URL is stored as given, and the name comes from
 * the link's last path segment. process sets the name first, then the URL.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo;

import java.util.ArrayList;

public class GeneralFileBuilder extends FileBuilder
{
    private MyFile file;
    String url;

    public GeneralFileBuilder(String url)
    {
        this.file = new MyFile();
        this.url = url;
    }

    @Override
    public MyFile getFile()
    {
        return this.file;
    }

    @Override
    public void process()
    {
        setFileName();
        setFileUrl();
    }

    public void setFileName()
    {
        ArrayList<String> li = new ArrayList<>();
        for (String e : this.url.split("/"))
        {
            li.add(e);
        }
        // The last piece after splitting on "/" becomes the file name.
        String name = li.get(li.size() - 1);
        // Names ending in one of the listed document, image, audio or video extensions are kept;
        // any other name gets ".mp4" appended, so "watch?v=1" becomes "watch?v=1.mp4" while
        // "a.mkv" stays. The test is case-sensitive: "A.MP4" becomes "A.MP4.mp4".
        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".ai") || name.endsWith(".eps") || name.endsWith(".pdf") || name.endsWith(".xps") || name.endsWith(".doc") || name.endsWith(".docx") || name.endsWith(".xls") || name.endsWith(".txt") || name.endsWith(".cdr") || name.endsWith(".xml") || name.endsWith(".htm") || name.endsWith(".html") || name.endsWith(".rtf") || name.endsWith(".ppt") || name.endsWith(".pptx") || name.endsWith(".tif") || name.endsWith(".bmp") || name.endsWith(".xls") || name.endsWith(".xlsx") || name.endsWith(".xlsm") || name.endsWith(".xlsb") || name.endsWith(".csv") || name.endsWith(".java") || name.endsWith(".3gp") || name.endsWith(".aac") || name.endsWith(".amr") || name.endsWith(".mp3") || name.endsWith(".wav") || name.endsWith(".wma") || name.endsWith(".webm") || name.endsWith(".m4p") || name.endsWith(".aa") || name.endsWith(".mkv") || name.endsWith(".mp4") || name.endsWith(".flv") || name.endsWith(".3g2") || name.endsWith(".3gpp") || name.endsWith(".asf") || name.endsWith(".dat") || name.endsWith(".divx") || name.endsWith(".dv") || name.endsWith(".f4v") || name.endsWith(".m4v") || name.endsWith(".mod") || name.endsWith(".mov") || name.endsWith(".mpe") || name.endsWith(".mpeg") || name.endsWith(".mpeg4") || name.endsWith(".vob"))
        {
            this.file.setName(name);
        } else {
            this.file.setName(name + ".mp4");
        }
    }

    public void setFileUrl() {
        this.file.setUrl(this.url);
    }
}
