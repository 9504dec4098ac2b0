package temp.encoder;

/**
 * Kind of track written through {@link Muxer}.
 */
public enum TrackType {
    VIDEO,
    AUDIO;

    private TrackType() {
    }

    /**
     * Returns a new array on every call, with VIDEO first.
     */
    public static TrackType[] allTypes() {
        return new TrackType[]{VIDEO, AUDIO};
    }
}
