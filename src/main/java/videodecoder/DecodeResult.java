package videodecoder;

/** What VideoDecoder.initDecode and decode2 report to their caller. */
public enum DecodeResult {
    OK,
    PAUSE,
    ERROR,
    ERR_SURFACE_NULL,
    FALLBACK_SOFTWARE
}
