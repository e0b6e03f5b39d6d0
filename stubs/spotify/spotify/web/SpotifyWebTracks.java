// Stand-in for the Spotify Web API's track lookup and search, which the app reaches over the network: computes tracks from their id and searches a small catalogue it holds, no network.
package spotify.web;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
            this(id, "Track " + id, "Artist of " + id);
        }

        Track(String id, String name, String artist) {
            this.id = id;
            this.name = name;
            this.artist = artist;
            this.uri = "spotify:track:" + id;
            this.url = "https://open.spotify.invalid/track/" + id;
            this.previewUrl = "https://p.scdn.invalid/" + id + ".mp3";
            this.coverUrl = "https://i.scdn.invalid/" + id + ".jpg";
            this.durationMs = 1000L * (60 + Math.floorMod(id.hashCode(), 240));
        }
    }

    /** The catalogue the search looks in: name and artist of each track, its id being "cat" and its index. */
    private static final String[][] CATALOGUE = {
        {"Sunday Hike", "The Pilat Trio"}, {"Saturday Kitchen", "Lyon Strings"}, {"Cinema Paradiso Waltz", "Orchestre du Rhone"},
        {"Blue Eyes", "Anna Verde"}, {"Green Light", "Anna Verde"}, {"Night Train to Lyon", "The Pilat Trio"},
        {"Morning Coffee", "Cafe Quartet"}, {"Rainy Boulevard", "Cafe Quartet"}, {"Summer in Provence", "Lyon Strings"},
        {"Last Dance", "Marco Blanc"}, {"First Date", "Marco Blanc"}, {"Long Way Home", "The Pilat Trio"},
    };

    private final String clientId;

    public SpotifyWebTracks(String clientId) {
        this.clientId = clientId;
    }

    /** The track with this id, the catalogue's where it holds it; an empty id or a missing client id is refused. */
    public Track track(String id) {
        if (clientId == null || clientId.isEmpty()) throw new IllegalStateException("no client id");
        if (id == null || id.isEmpty()) throw new IllegalArgumentException("no track id");
        for (int i = 0; i < CATALOGUE.length; i++) {
            if (id.equals("cat" + i)) return new Track(id, CATALOGUE[i][0], CATALOGUE[i][1]);
        }
        return new Track(id);
    }

    /**
     * Catalogue tracks whose name or artist holds the query (any case), from offset, at most limit;
     * a null or blank query matches every track. The market names no restriction in the catalogue.
     */
    public List<Track> search(String query, String market, int offset, int limit) {
        if (clientId == null || clientId.isEmpty()) throw new IllegalStateException("no client id");
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        List<Track> found = new ArrayList<>();
        for (int i = 0; i < CATALOGUE.length; i++) {
            String[] entry = CATALOGUE[i];
            if (entry[0].toLowerCase(Locale.ROOT).contains(q) || entry[1].toLowerCase(Locale.ROOT).contains(q)) {
                found.add(new Track("cat" + i, entry[0], entry[1]));
            }
        }
        return found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()));
    }
}
