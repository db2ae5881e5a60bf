package app.cast;

/**
 * Lists video origins, each with an integer code that equals its position, from 0 to 11.
 */
public enum VideoSource {
    /**
     * 默认
     */
    DEFAULT(0),
    /**
     * 本地视频
     */
    LOCALVIDEO(1),
    /**
     * 本地音频
     */
    LOCALMUSIC(2),
    /**
     * 本地图片
     */
    LOCALPIC(3),
    IPTV(4),
    YOUTUBE(5),
    FACEBOOK(6),
    BUZZVIDEO(7),
    INSTAGRAM(8),
    IMDB(9),
    YAHOO(10),
    TWITTER(11),
    ;

    VideoSource(int value) {
        this.code = value;
    }
    /**
     * Public and non-final, so any caller can change an entry's code.
     */
    public int code;
}
