// Stand-in for the Spotify Web API's track lookup, which the app reaches over the network: computes a track from its id, no network.
package spotify.web;

public final class SpotifyWebTracks {
    /** A track as the stand-in answers it. */
    public static final class Track {
        public final String id;
        public final String name;
        public final String artist;
        public final String uri;
        public final String url;
        public final String previewUrl;
        public final String coverUrl;
        public final long durationMs;

        Track(String id) {
            this.id = id;
            this.name = "Track " + id;
            this.artist = "Artist of " + id;
            this.uri = "spotify:track:" + id;
            this.url = "https://open.spotify.invalid/track/" + id;
            this.previewUrl = "https://p.scdn.invalid/" + id + ".mp3";
            this.coverUrl = "https://i.scdn.invalid/" + id + ".jpg";
            this.durationMs = 1000L * (60 + Math.floorMod(id.hashCode(), 240));
        }
    }

    private final String clientId;

    public SpotifyWebTracks(String clientId) {
        this.clientId = clientId;
    }

    /** The track with this id; an empty id or a missing client id is refused. */
    public Track track(String id) {
        if (clientId == null || clientId.isEmpty()) throw new IllegalStateException("no client id");
        if (id == null || id.isEmpty()) throw new IllegalArgumentException("no track id");
        return new Track(id);
    }
}
