// Stand-in for the Giphy web API (search and lookup by id), which the app reaches over the network: computes results from the query, no network.
package giphy.web;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GiphyWebSearch {
    /** One GIF of the stand-in: its id and the address of its image. */
    public static final class Gif {
        public final String id;
        public final String url;

        Gif(String id) {
            this.id = id;
            this.url = "https://media.giphy.invalid/" + id + ".gif";
        }
    }

    private final String apiKey;

    public GiphyWebSearch(String apiKey) {
        this.apiKey = apiKey;
    }

    /** One GIF per word of the query; nothing without an API key or a word. */
    public List<Gif> search(String query) {
        List<Gif> gifs = new ArrayList<>();
        if (apiKey == null || apiKey.isEmpty() || query == null) return gifs;
        for (String word : query.toLowerCase(Locale.ROOT).split("\\W+")) {
            if (!word.isEmpty()) gifs.add(new Gif(word));
        }
        return gifs;
    }

    public Gif byId(String id) {
        return apiKey == null || apiKey.isEmpty() || id == null || id.isEmpty() ? null : new Gif(id);
    }
}
