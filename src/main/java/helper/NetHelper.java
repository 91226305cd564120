package helper;

/** The legacy player's (com.zenbero.app.video.VideoPlayActivity) network helper; it calls no members. */
public class NetHelper {
}
