package board;

/**
 * The codec that every Board() shares.
 */
public class TextCodec {
    public static TextCodec defaultInstance;
}
