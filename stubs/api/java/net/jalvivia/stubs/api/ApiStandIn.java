// API stand-in: HTTP routes of the app's API and auth hosts and its websocket, answered from ApiState.
package net.jalvivia.stubs.api;

import static net.jalvivia.stubs.api.ApiState.filter;
import static net.jalvivia.stubs.api.ApiState.list;
import static net.jalvivia.stubs.api.ApiState.map;
import static net.jalvivia.stubs.api.ApiState.obj;
import static net.jalvivia.stubs.api.ApiState.str;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import net.jalvivia.stubs.api.ApiState.ApiError;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class ApiStandIn extends Dispatcher implements java.io.Closeable {

    /** API calls allowed without a member (AuthorizationInterceptor's no-auth list): client token or empty bearer. */
    private static final Set<String> NO_AUTH = Set.of("POST /accounts", "POST /accounts/password_recovery",
            "POST /accounts/validations", "GET /configurations", "GET /customer_care/faq_link", "GET /geo/cities",
            "GET /geo/countries", "GET /geo/places", "GET /geo/regions", "GET /tracking/marketing_code");

    private final MockWebServer server = new MockWebServer();
    private final ApiState state;
    /** Logged-in websockets by member id. */
    private final Map<String, List<WebSocket>> sockets = new ConcurrentHashMap<>();
    /** Every request received, headers included, in arrival order. */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    private ApiStandIn(ApiState state) {
        this.state = state;
        server.setDispatcher(this);
    }

    /** Starts on the port given (0: any free port), seeded from stubs/api/seed.json or -Dstubs.api.seed. */
    public static ApiStandIn start(int port) throws IOException {
        Path seed = Paths.get(System.getProperty("stubs.api.seed", "stubs/api/seed.json"));
        ApiStandIn standIn = new ApiStandIn(ApiState.fromFile(seed));
        standIn.server.start(InetAddress.getByName("localhost"), port);
        return standIn;
    }

    /** The requests received so far, headers included. */
    public List<RecordedRequest> requests() {
        return requests;
    }

    public int port() {
        return server.getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port();
    }

    /** The remote-config section "__internal__" that points the app's API, auth host and websocket here. */
    public Map<String, Object> internalConfig() {
        return obj("url_scheme", "http", "api_xl_authorities", "localhost", "api_xl_port", String.valueOf(port()),
                "auth_xl_authorities", "localhost", "auth_xl_port", String.valueOf(port()),
                "web_socket_scheme", "ws", "web_socket_authorities", "localhost:" + port());
    }

    @Override
    public void close() throws IOException {
        try {
            server.shutdown();
        } catch (IOException e) {
            // The sockets are closed by then; a busy machine may only be slow to end the serving threads.
            if (!String.valueOf(e.getMessage()).startsWith("Gave up waiting")) throw e;
        }
    }

    public static void main(String[] args) throws Exception {
        ApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in on " + standIn.baseUrl() + "; __internal__ = " + standIn.internalConfig());
        Thread.currentThread().join();
    }

    // ---- dispatch

    /** One lock on the state, from the route to the JSON answer: MockWebServer serves each connection on its own thread. */
    @Override
    public MockResponse dispatch(RecordedRequest request) {
        synchronized (state) { return answer(request); }
    }

    private MockResponse answer(RecordedRequest request) {
        requests.add(request);
        HttpUrl url = request.getRequestUrl();
        String method = request.getMethod();
        String path = url.encodedPath().replaceAll("/+$", "");
        try {
            if (path.equals("/websocket")) return new MockResponse().withWebSocketUpgrade(new Socket());
            if (method.equals("POST") && (path.endsWith("/token") || path.endsWith("/revoke"))) return auth(request, path);
            if (method.equals("GET") && path.startsWith("/media/")) return media(path);
            String me = state.tokenOwner(request.getHeader("Authorization"));
            if (me == null || (me.isEmpty() && !NO_AUTH.contains(method + " " + path))) {
                throw new ApiError(401, "INVALID_TOKEN", "Missing or expired access token");
            }
            Object answer = route(new Call(request, method, path, url, me));
            return answer == null ? new MockResponse().setResponseCode(204) : json(200, answer);
        } catch (ApiError e) {
            return json(e.status, e.body != null ? e.body : obj("errors", List.of(obj("code", e.code, "error", e.code, "message", e.getMessage()))));
        }
    }

    private static MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(ApiState.JSON.toJson(body));
    }

    /** One request: its member, path segments, query and body. */
    private final class Call {
        final String method;
        final String path;
        final String[] seg;
        final HttpUrl url;
        final String me;
        final RecordedRequest request;
        private final byte[] body;

        Call(RecordedRequest request, String method, String path, HttpUrl url, String me) {
            this.request = request;
            this.method = method;
            this.path = path;
            this.seg = path.substring(1).split("/");
            this.url = url;
            this.me = me;
            this.body = request.getBody().clone().readByteArray();
        }

        boolean is(String method, String pattern) {
            if (!this.method.equals(method)) return false;
            String[] parts = pattern.substring(1).split("/");
            if (parts.length != seg.length) return false;
            for (int i = 0; i < parts.length; i++) if (!parts[i].startsWith("{") && !parts[i].equals(seg[i])) return false;
            return true;
        }

        String query(String name, String fallback) {
            String value = url.queryParameter(name);
            return value == null ? fallback : value;
        }

        int page() {
            return Integer.parseInt(query("page", "1"));
        }

        int perPage() {
            return Integer.parseInt(query("per_page", query("limit", "20")));
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        Map<String, Object> json() {
            Map<String, Object> json = map(ApiState.normalize(ApiState.parse(text())));
            if (json == null) throw new ApiError(400, "BAD_REQUEST", "A JSON object body is required");
            return json;
        }

        String user() {
            if (me.isEmpty()) throw new ApiError(401, "INVALID_TOKEN", "A member token is required");
            return me;
        }

        Map<String, Object> member(String aboId) {
            return state.memberView(aboId, me, baseUrl(), query("with_format_picture", null),
                    "1".equals(url.queryParameter("with_only_main_picture")));
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The auth host: a token grant, or a revocation of the token in the form or the Authorization header. */
    private MockResponse auth(RecordedRequest request, String path) {
        String authorization = request.getHeader("Authorization");
        if (authorization == null) throw new ApiError(401, "INVALID_CLIENT", "Client credentials are missing");
        Map<String, String> form = form(request.getBody().clone().readUtf8());
        if (path.endsWith("/token")) return json(200, state.grant(form));
        String token = form.get("token");
        if (token == null && authorization.toLowerCase().startsWith("bearer ")) token = authorization.substring(7).trim();
        state.revoke(token);
        return new MockResponse().setResponseCode(204);
    }

    private MockResponse media(String path) {
        String[] seg = path.split("/");
        byte[] bytes = state.pictureFiles.get(seg[2]);
        if (bytes == null) throw new ApiError(404, "NOT_FOUND", "No file for picture " + seg[2]);
        return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(bytes));
    }

    // ---- routes

    private Object route(Call c) {
        String[] s = c.seg;
        // configuration, accounts
        if (c.is("GET", "/configurations")) {
            Map<String, Object> configuration = new LinkedHashMap<>(state.configuration);
            String language = c.request.getHeader("Accept-Language");
            if (language != null && !language.isBlank()) configuration.put("default_locale", language);
            return configuration;
        }
        // geo: the Algolia place (the city name the editor sends as its id, or the picker's id, country-place_id as
        // in "fr-69123") converted to the place a member lives at
        if (c.is("GET", "/geo/places") && "algolia".equals(c.query("source", ""))) {
            List<Object> places = new ArrayList<>();
            String id = c.query("id", "");
            for (Map<String, Object> member : state.members) {
                Map<String, Object> geo = map(member.get("geo"));
                if (geo != null && places.isEmpty() && (id.equalsIgnoreCase(str(geo.get("city")))
                        || id.equalsIgnoreCase(String.format("%s-%05d", geo.get("country"), ((Number) geo.get("place_id")).longValue()))))
                    places.add(obj("id", str(geo.get("place_id")), "place_id", str(geo.get("place_id")), "city", obj("name", geo.get("city"))));
            }
            return obj("places", places);
        }
        if (c.is("PATCH", "/account/profile_capture/complete")) {
            synchronized (state) { state.account(c.user()).put("profile_capture_completed", true); }
            return null;
        }
        if (c.is("GET", "/account")) {
            Map<String, Object> member = state.member(c.user());
            Map<String, Object> geo = map(member.get("geo"));
            return obj("account", obj("nickname", member.get("nickname"), "place_id", geo == null ? null : geo.get("place_id"),
                    "profile_capture_completed", Boolean.TRUE.equals(state.account(c.user()).get("profile_capture_completed"))));
        }
        if (c.is("GET", "/accounts/me")) {
            return obj("accounts", state.accountView(c.user()), "metas", obj("registration_method", state.account(c.me).get("registration_method")));
        }
        if (c.is("PUT", "/accounts/me")) {
            Map<String, Object> changes = map(c.json().get("accounts"));
            if (changes != null) {
                state.validateAccount(obj("email", changes.get("email")), false);
                changes.remove("password");
                synchronized (state) { state.account(c.user()).putAll(changes); }
            }
            return obj("accounts", state.accountView(c.user()));
        }
        if (c.is("POST", "/accounts")) return state.register(c.json());
        if (c.is("POST", "/accounts/validations")) {
            Map<String, Object> body = c.json();
            state.validateAccount(map(body.get("accounts")), false);
            Map<String, Object> member = map(body.get("members"));
            // The age range is the app's rule: only a birth date that is not a day is refused here.
            if (member != null && member.get("birth_date") != null) {
                try {
                    java.time.LocalDate.parse(str(member.get("birth_date")).substring(0, 10));
                } catch (RuntimeException notADay) {
                    throw new ApiError(400, "BAD_FORMAT", "BAD_FORMAT");
                }
            }
            return null;
        }
        if (c.is("POST", "/accounts/password_recovery")) {
            Map<String, Object> body = c.json();
            Object email = body.get("email") != null ? body.get("email") : body.get("login");
            if (email == null && body.get("item") != null) email = map(body.get("item")).get("email");
            if (ApiState.find(state.accounts, "email", str(email)) == null) throw new ApiError(404, "UNKNOWN_EMAIL", "No account for " + email);
            return null;
        }
        if (c.is("PUT", "/accounts/me/password")) {
            state.changePassword(c.user(), c.json());
            return state.issueTokens(c.me);
        }
        // boosts: the account's boosts, those of one status or all
        if (c.is("GET", "/boosts")) {
            String status = c.query("status", "all");
            endBoosts(c);
            return obj("boosts", ApiState.filter(ApiState.list(state.account(c.user()).get("boosts")),
                    b -> status.equals("all") || status.equals(b.get("status"))));
        }
        // activating a boost: the first created one starts now, for the configured minutes; one runs at a time
        if (c.is("POST", "/boosts/activation")) {
            synchronized (state) {
                List<Map<String, Object>> boosts = endBoosts(c);
                if (!ApiState.filter(boosts, b -> "started".equals(b.get("status"))).isEmpty()) throw new ApiError(409, "BOOST_ALREADY_STARTED", "A boost is running");
                Map<String, Object> boost = ApiState.find(boosts, "status", "created");
                if (boost == null) throw new ApiError(402, "NO_BOOST_LEFT", "No boost to activate");
                long minutes = ((Number) state.configuration.getOrDefault("boost_minutes", 60L)).longValue();
                boost.put("status", "started");
                boost.put("date", ApiState.now());
                boost.put("end_date", ApiState.DATE.format(java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).plusMinutes(minutes)));
            }
            return null;
        }
        if (c.is("GET", "/accounts/me/abtests")) return obj("abtests", state.account(c.user()).getOrDefault("abtests", new ArrayList<>()));
        if (c.is("GET", "/accounts/settings")) return state.account(c.user()).getOrDefault("settings", obj("poi", obj("geoloc_consent", false)));
        if (c.is("PUT", "/accounts/settings")) { state.account(c.user()).put("settings", c.json()); return null; }
        // the account's opt-ins, one flag per key; a PUT changes only the keys it sends
        if (c.is("GET", "/accounts/optins")) return obj("optin", state.account(c.user()).getOrDefault("optins", new LinkedHashMap<>()));
        if (c.is("PUT", "/accounts/optins")) {
            Map<String, Object> changes = c.json().get("optin") != null ? map(c.json().get("optin")) : c.json();
            synchronized (state) {
                Map<String, Object> optins = new LinkedHashMap<>(map(state.account(c.user()).getOrDefault("optins", new LinkedHashMap<>())));
                optins.putAll(changes);
                state.account(c.user()).put("optins", optins);
            }
            return null;
        }
        if (c.is("GET", "/account")) {
            Map<String, Object> account = state.account(c.user());
            return obj("account", obj("nickname", state.member(c.me).get("nickname"), "place_id", state.member(c.me).get("place_id"),
                    "profile_capture_completed", account.getOrDefault("profile_capture_completed", false)));
        }
        if (c.is("PUT", "/account")) {
            Map<String, Object> changes = map(c.json().get("account"));
            if (changes != null) {
                Map<String, Object> update = new LinkedHashMap<>();
                if (changes.get("nickname") != null) update.put("nickname", changes.get("nickname"));
                if (changes.get("place_id") != null) update.put("place_id", changes.get("place_id"));
                // the member lives at the new place: its geo follows the place id when another member lives there
                for (Map<String, Object> member : state.members) {
                    Map<String, Object> geo = map(member.get("geo"));
                    if (geo != null && changes.get("place_id") != null && str(changes.get("place_id")).equals(str(geo.get("place_id")))) update.put("geo", new LinkedHashMap<>(geo));
                }
                state.updateMember(c.user(), update);
            }
            return route(new Call(c.request, "GET", "/account", c.url, c.me));
        }
        // geo: a place that a member lives at, by its id
        if (c.is("GET", "/geo/places/{id}")) {
            for (Map<String, Object> member : state.members) {
                Map<String, Object> geo = map(member.get("geo"));
                if (geo != null && s[2].equals(str(geo.get("place_id")))) return obj("place", obj("id", s[2], "place_id", s[2], "city", obj("name", geo.get("city"))));
            }
            throw new ApiError(404, "NOT_FOUND", "No place " + s[2]);
        }
        if (c.is("PATCH", "/account/profile_capture/complete")) { state.account(c.user()).put("profile_capture_completed", true); return null; }
        if (c.is("POST", "/account/email/validation_request")) {
            Map<String, Object> account = state.account(c.user());
            if (Boolean.TRUE.equals(account.get("confirmed"))) throw new ApiError(409, "ALREADY_CONFIRMED", "The email is already confirmed");
            account.put("validation_requested", ApiState.now());
            return null;
        }
        if (c.is("GET", "/account/contact_information")) return obj("contact_information", state.account(c.user()).get("contact_information"));
        if (c.is("PUT", "/account/contact_information")) { state.account(c.user()).put("contact_information", c.json().get("contact_information")); return null; }
        if (c.is("GET", "/subscriptions")) return obj("subscriptions", state.account(c.user()).getOrDefault("subscriptions", List.of()),
                "subscription", state.account(c.user()).get("subscription"));
        // interstitials: the configured display flag, pressure and segmentation
        if (c.is("GET", "/advertising")) {
            Map<String, Object> advertising = map(state.configuration.get("advertising"));
            return obj("configuration", obj("is_display_ads", advertising.get("is_display_ads"), "pressure", advertising.get("pressure")),
                    "segmentation", advertising.get("segmentation"));
        }
        if (c.is("POST", "/tracking/privacy/optins")) { state.account(c.user()).put("privacy", c.json()); return null; }
        if (c.is("GET", "/tracking/marketing_code")) {
            // The campaign's marketing code: its markers joined, as the back office files them.
            return obj("marketing_code", String.join("-", c.query("campaign", ""), c.query("adgroup", ""), c.query("creative", "")));
        }

        // members
        if (c.is("GET", "/members/me")) return obj("member", c.member(c.user()));
        if (c.is("PUT", "/members/me")) {
            Map<String, Object> body = c.json();
            state.updateMember(c.user(), map(body.get("current")) != null ? map(body.get("current")) : body);
            return obj("member", c.member(c.me));
        }
        // the song on the own profile: a Spotify track id, or none
        if (c.is("PUT", "/members/me/songs/{trackId}")) {
            state.updateMember(c.user(), obj("songs", obj("item", obj("id", s[3], "song_id", s[3], "song_type", "spotify"))));
            return null;
        }
        if (c.is("DELETE", "/members/me/songs")) { synchronized (state) { state.member(c.user()).remove("songs"); } return null; }
        if (c.is("GET", "/members/venus") || c.is("GET", "/members")) return members(c);
        if (c.is("GET", "/members/categories/{category}")) return category(c, s[2]);
        if (c.is("GET", "/searches")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> search : filter(state.searches, x -> c.user().equals(str(x.get("owner"))))) {
                out.add(obj("id", search.get("id"), "name", search.get("name"), "optin", search.get("optin"),
                        "new_profile_counter", search.get("new_profile_counter"),
                        "links", obj("result", obj("url", baseUrl() + "/members/categories/search?" + search.get("criteria")))));
            }
            return obj("searches", out);
        }
        if (c.is("POST", "/searches") || c.is("PUT", "/searches/{id}")) {
            Map<String, Object> body = c.json();
            Map<String, Object> criteria = map(body.get("criteria"));
            StringBuilder query = new StringBuilder();
            if (criteria != null) {
                for (Map.Entry<String, Object> entry : criteria.entrySet()) {
                    if (query.length() > 0) query.append('&');
                    query.append(entry.getKey()).append('=').append(java.net.URLEncoder.encode(str(entry.getValue()), java.nio.charset.StandardCharsets.UTF_8));
                }
            }
            Map<String, Object> search;
            synchronized (state) {
                if (c.is("POST", "/searches")) {
                    search = obj("id", Long.parseLong(state.newId()), "owner", c.user(), "new_profile_counter", 0L, "criteria", query.toString());
                    state.searches.add(search);
                } else {
                    search = state.searches.stream().filter(x -> s[1].equals(str(x.get("id"))) && c.user().equals(str(x.get("owner"))))
                            .findFirst().orElseThrow(() -> new ApiError(404, "NOT_FOUND", "No saved search " + s[1]));
                    if (criteria != null) search.put("criteria", query.toString());
                }
                search.put("name", body.get("name"));
                search.put("optin", body.get("optin"));
            }
            return obj("searches", List.of(obj("id", search.get("id"), "name", search.get("name"), "optin", search.get("optin"),
                    "new_profile_counter", search.get("new_profile_counter"),
                    "links", obj("result", obj("url", baseUrl() + "/members/categories/search?" + search.get("criteria"))))));
        }
        if (c.is("DELETE", "/searches/{id}")) {
            synchronized (state) {
                if (!state.searches.removeIf(x -> s[1].equals(str(x.get("id"))) && c.user().equals(str(x.get("owner"))))) {
                    throw new ApiError(404, "NOT_FOUND", "No saved search " + s[1]);
                }
            }
            return null;
        }
        if (c.is("GET", "/members/{id}")) {
            // "ME" names the caller (the gentleman badge asks for its own member so)
            String aboId = "ME".equals(s[1]) ? c.user() : s[1];
            if (state.blocked(aboId, c.user())) throw new ApiError(404, "NOT_FOUND", "No member " + aboId);
            return obj("member", c.member(aboId));
        }
        // the gentleman badge's mini-site
        if (c.is("GET", "/gentleman_badge/site")) {
            // the asking member's page of the site, on the host the request came to
            return obj("url", c.url.newBuilder().encodedPath("/gentleman_badge/minisite/" + state.member(c.user()).get("aboid")).query(null).build().toString());
        }
        if (c.is("POST", "/members/{id}/reports") || c.is("POST", "/members/{id}/report")) {
            state.member(s[1]);
            synchronized (state) { list(state.member(s[1]).computeIfAbsent("reports", k -> new ArrayList<>())).add(obj("from", c.user(), "body", c.text())); }
            return null;
        }
        if (c.is("GET", "/referential_lists") || c.is("GET", "/referentials")) return state.referential;
        if (c.is("GET", "/referential_lists/{name}")) return obj("referential_lists", state.referentialLists());

        // contact filters and received visits: while the configuration sells them (newdeal_configuration's eligibility
        // mode), a member without a subscription is refused with 402 (the visits' page still sent, for the app to blur)
        boolean filtersSold = map(state.configuration.get("newdeal_configuration")) != null
                && map(state.configuration.get("newdeal_configuration")).get("contact_filter_eligibility_mode") != null;

        // interactions
        if (c.is("GET", "/interactions") || c.is("GET", "/interactions/exclusions/blacklist")) {
            String list = s.length > 1 ? "blocked_profiles" : c.query("list", "favorites");
            Object page = interactions(c, state.interactionsOf(c.user(), list, c.query("direction", "received")), list);
            if (list.equals("visits") && c.query("direction", "received").equals("received") && filtersSold
                    && !Boolean.TRUE.equals(state.account(c.user()).get("premium"))) {
                throw new ApiError(402, "PAYMENT_REQUIRED", "Visits need a subscription", page);
            }
            return page;
        }
        if (c.is("GET", "/interactions/counters")) return state.counters(c.user(), "true".equals(c.query("filtered", "false")));
        if (c.is("POST", "/interactions")) {
            for (Map<String, Object> added : state.addInteractions(c.user(), c.json())) {
                String type = str(added.get("type"));
                String to = str(added.get("to"));
                if (type.equals("dateroulette")) continue;
                push(to, type.equals("favorites") ? "like_notification" : "visit_notification", obj("sender", obj("id", Long.parseLong(c.me))));
                push(to, type.equals("favorites") ? "like_counter" : "visit_counter",
                        obj("counterValue", (long) state.interactionsOf(to, type, "received").size()));
            }
            return null;
        }
        if (c.is("GET", "/interactions/favorites/mutuals")) {
            List<Map<String, Object>> results = new ArrayList<>();
            for (Map<String, Object> i : state.interactionsOf(c.user(), "favorites", "sent")) {
                if (state.hasInteraction("favorites", str(i.get("to")), c.me)) results.add(c.member(str(i.get("to"))));
            }
            return obj("results", results);
        }
        if (c.is("PUT", "/interactions/exclusions/blacklist/{id}")) { state.block(c.user(), s[3], true); return null; }
        if (c.is("DELETE", "/interactions/exclusions/blacklist/{id}")) { state.block(c.user(), s[3], false); return null; }

        // inbox
        if (c.is("GET", "/inbox/threads")) return threads(c, false);
        if (c.is("GET", "/inbox/invitations/sent")) return threads(c, true);
        if (c.is("GET", "/inbox/invitations") || c.is("GET", "/inbox/invitations/count")) return invitations(c);
        if (c.is("PUT", "/inbox/thread/{id}/read")) {
            Map<String, Object> thread = ApiState.find(state.threads, "thread_id", s[2]);
            // The conversation screen names the thread by its other member's id.
            if (thread == null) thread = state.threadBetween(c.me, s[2]);
            if (thread == null || !list(thread.get("members")).contains(c.me)) throw new ApiError(404, "NOT_FOUND", "No thread " + s[2]);
            state.readThread(c.me, thread);
            return null;
        }
        if (c.is("DELETE", "/inbox/threads")) {
            for (String other : c.query("abo_ids", "").split(",")) {
                Map<String, Object> thread = state.threadBetween(c.me, other.trim());
                if (thread != null) synchronized (state) { state.threads.remove(thread); }
            }
            return null;
        }
        if (c.is("POST", "/inbox/thread/{id}/decline")) {
            Map<String, Object> thread = ApiState.find(state.threads, "thread_id", s[2]);
            if (thread == null || !list(thread.get("members")).contains(c.me)) throw new ApiError(404, "NOT_FOUND", "No thread " + s[2]);
            thread.put("declined_by", c.me);
            return null;
        }
        if (c.is("GET", "/inbox/messages")) return messages(c);
        if (c.is("POST", "/inbox/messages")) return postMessage(c);
        if (c.is("GET", "/inbox/thread/{id}/rights")) return rights(c.user(), s[2]);
        if (c.path.startsWith("/contact_filters") && filtersSold && !Boolean.TRUE.equals(state.account(c.user()).get("premium"))) {
            throw new ApiError(402, "PAYMENT_REQUIRED", "Contact filters need a subscription");
        }
        if (c.is("GET", "/contact_filters")) {
            return obj("contact_filters", state.account(c.user()).getOrDefault("contact_filter", obj("status", false, "filters", new LinkedHashMap<>())));
        }
        if (c.is("PUT", "/contact_filters")) { state.account(c.user()).put("contact_filter", c.json().getOrDefault("contact_filters", c.json())); return null; }

        // pictures
        if (c.is("POST", "/pictures")) return obj("pictures", ApiState.pictureView(state.addPicture(c.user(), upload(c), uploadField(c, "type")), baseUrl(), null));
        if (c.is("DELETE", "/pictures/{id}")) { state.deletePicture(c.user(), s[1]); return null; }

        // social events
        if (c.is("GET", "/social_events")) return events(c);
        if (c.is("GET", "/social_events/{id}")) return obj("social_events", List.of(eventView(c, state.event(s[1]))));
        if (c.is("GET", "/social_events/{id}/attendees")) return attendees(c, s[1]);
        if (c.is("PUT", "/social_events/{id}/participation")) { state.participate(c.user(), s[1], true); return null; }
        if (c.is("PATCH", "/social_events/{id}/unsubscribe")) { state.participate(c.user(), s[1], false); return null; }
        if (c.is("POST", "/command/product")) {
            Map<String, Object> body = c.json();
            if (body.get("event_id") != null) state.participate(c.user(), str(body.get("event_id")), true);
            return null;
        }

        // promotions: the cards of the Discover and Live tabs, each with its type and time window
        if (c.is("GET", "/promotions")) return obj("promotions", state.promotions);

        // live rooms
        if (c.is("GET", "/videochat/rights/{id}")) {
            boolean online = Boolean.TRUE.equals(state.member(s[2]).get("online"));
            String status = state.blocked(c.user(), s[2]) || state.blocked(s[2], c.user()) ? "disabled" : online ? "enabled" : "offline";
            return obj("is_videochat_enabled", !"disabled".equals(status), "video_call_status", status);
        }
        // 1:1 calls: the caller creates one (the receiver hears of it on the websocket), the receiver joins or
        // declines it, either side ends it (a call ended while ringing is missed: the receiver hears of that too)
        if (c.is("POST", "/videochat/calls")) {
            Map<String, Object> body = c.json();
            Map<String, Object> call = state.createCall(c.user(), str(body.get("receiver")), Boolean.TRUE.equals(body.get("audio_only")),
                    str(map(body.get("meta")).get("origin")));
            push(str(call.get("receiver")), "videochat_invitation_received", obj("callId", call.get("id"), "sender", obj("id", Long.parseLong(c.user()))));
            return ApiState.callCredentials(call, c.user());
        }
        if (c.is("POST", "/videochat/calls/{id}/join")) return ApiState.callCredentials(state.answerCall(c.user(), s[2], "joined"), c.user());
        if (c.is("POST", "/videochat/calls/{id}/decline")) { state.answerCall(c.user(), s[2], "declined"); return null; }
        if (c.is("POST", "/videochat/calls/{id}/end")) {
            if (state.endCall(c.user(), s[2])) {
                Map<String, Object> call = state.call(c.user(), s[2]);
                push(str(call.get("receiver")), "videochat_missed", obj("callId", s[2], "sender", obj("id", Long.parseLong(str(call.get("caller"))))));
            }
            return null;
        }
        if (c.is("GET", "/videochat/calls/{id}")) return ApiState.callInfos(state.call(c.user(), s[2]), c.user());
        if (c.is("GET", "/liveroom/rooms")) return rooms(c);
        if (c.is("POST", "/liveroom/join/{id}")) return state.joinRoom(c.user(), s[2]);
        if (c.is("POST", "/liveroom/leave/{id}")) { state.leaveRoom(c.user(), s[2], str(c.json().get("provider_user_token"))); return null; }
        if (c.is("GET", "/liveroom/rooms/{id}/attendees")) {
            List<Map<String, Object>> attendees = new ArrayList<>();
            for (Object id : (List<?>) state.room(s[2]).getOrDefault("attendees", List.of())) {
                if (!state.blocked(c.user(), str(id))) attendees.add(c.member(str(id)));
            }
            return obj("attendees", attendees, "total", (long) attendees.size());
        }
        if (c.is("GET", "/liveroom/rooms/{id}/past-attendees")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> past : list(state.room(s[2]).get("past_attendees"))) {
                out.add(obj("date", past.get("date"), "participants", List.of(c.member(str(past.get("aboid"))))));
            }
            return out;
        }

        // care, catalog, payment: answered from the account (billing stays unpaid)
        if (c.is("GET", "/customer_care/faq_link")) {
            Map<String, Object> urls = map(state.configuration.get("urls"));
            return obj("content", obj("url", str(urls.get("faq")) + "?" + c.url.encodedQuery()));
        }
        if (c.is("GET", "/catalog/eligibility")) {
            boolean eligible = !Boolean.TRUE.equals(state.account(c.user()).get("premium"));
            // "catalog": the products on offer as the app reads them (offered to members without a subscription)
            return obj("eligible", eligible, "products", state.configuration.get("products"),
                    "catalog", obj("products", obj("pass_promo", eligible ? obj("id", "pass_promo", "name", "Pass") : null,
                            "incognito", eligible ? obj("id", "NRC_INCOGNITO", "name", "Incognito") : null),
                            "boost", obj("product", eligible ? obj("id", "BOOST", "name", "Boost") : null),
                            // the premium and zen options, offered to members without a subscription
                            "categories", obj("label_product", eligible ? obj("id", "OPT_PREMIUM", "name", "Premium") : null,
                                    // the pass and the zen option as categories of their own (the contact-filter promo's offers)
                                    "pass", eligible ? obj("id", "PASS", "name", "Pass") : null,
                                    "option_zen", eligible ? obj("id", "OPT_ZEN", "name", "Zen") : null,
                                    "title_product", eligible ? obj("id", "OPT_ZEN", "name", "Zen") : null,
                                    // the pass, with the special offers that the account holds (none: the pass alone)
                                    "selected_product", eligible
                                    ? obj("id", "pass", "name", "Pass", "special_offers", state.account(c.user()).get("special_offers")) : null)));
        }
        // feature rights: granted with a subscription
        if (c.is("GET", "/rights")) {
            boolean premium = Boolean.TRUE.equals(state.account(c.user()).get("premium"));
            List<Map<String, Object>> rights = new ArrayList<>();
            for (String name : c.query("names", "").split(",")) {
                if (!name.isEmpty()) rights.add(obj("name", name.toUpperCase(java.util.Locale.ROOT), "is_granted", premium));
            }
            return obj("rights", rights);
        }
        // call interests: the call badges that the member shows; turning one on marks the account's badges as activated
        if (c.is("GET", "/members/me/call_interests")) {
            Object interests = state.account(c.user()).get("call_interests");
            return obj("interests", interests != null ? interests
                    : List.of(obj("type", "audiocall", "enabled", false), obj("type", "videocall", "enabled", false)));
        }
        if (c.is("PUT", "/members/me/call_interests")) {
            List<Map<String, Object>> interests = list(c.json().get("interests"));
            synchronized (state) {
                Map<String, Object> account = state.account(c.user());
                account.put("call_interests", interests);
                for (Map<String, Object> interest : interests) {
                    if (Boolean.TRUE.equals(interest.get("enabled"))) account.put("call_badges_activated", true);
                }
            }
            return null;
        }
        // incognito: what the member bought, none in the seed
        if (c.is("GET", "/incognito")) return obj("incognito", state.account(c.user()).get("incognito"));
        // the member's incognito periods, latest first: the one held on the account
        if (c.is("GET", "/incognito/last")) {
            Object incognito = state.account(c.user()).get("incognito");
            return obj("incognitos", incognito == null ? List.of() : List.of(incognito));
        }
        // only what the request sends changes (the switch), the period's end date stays
        if (c.is("PUT", "/incognito")) { synchronized (state) { map(state.account(c.user()).computeIfAbsent("incognito", k -> obj())).putAll(c.json()); } return null; }
        if (c.is("GET", "/payment/subscriptions/auto_renewal")) {
            Map<String, Object> pass = runningPass(c);
            return obj("is_cancellable", !list(state.account(c.user()).get("subscriptions")).isEmpty()
                    || (pass != null && Boolean.TRUE.equals(pass.get("is_auto_renewal"))));
        }
        // reactivating the auto-renewal of the running pass
        if (c.is("POST", "/payment/subscriptions/auto_renewal/reactivate")) {
            Map<String, Object> pass = runningPass(c);
            if (pass == null) throw new ApiError(404, "NO_SUBSCRIPTION", "No running pass");
            synchronized (state) { pass.put("is_auto_renewal", true); }
            return null;
        }
        // cancelling the auto-renewal of the running pass, with the reason the member gave
        if (c.is("POST", "/payment/subscriptions/auto_renewal/cancel")) {
            Map<String, Object> pass = runningPass(c);
            if (pass == null) throw new ApiError(404, "NO_SUBSCRIPTION", "No running pass");
            synchronized (state) { pass.put("is_auto_renewal", false); pass.put("cancellation_reason", c.json().get("reason")); }
            return null;
        }
        // a Play receipt: a product the store sells, each purchase token once; its pass makes the member premium
        if (c.is("POST", "/payment/receipts/google")) {
            Map<String, Object> receipt = map(c.json().get("receipts"));
            Object months = receipt == null ? null : map(state.configuration.getOrDefault("store_passes", obj())).get(str(receipt.get("sku")));
            if (months == null || str(receipt.get("order_id")) == null || str(receipt.get("order_id")).isEmpty()) {
                throw new ApiError(400, "INVALID_RECEIPT", "Unknown product or order");
            }
            synchronized (state) {
                Map<String, Object> account = state.account(c.user());
                for (Map<String, Object> a : state.accounts) {
                    if (ApiState.find(list(a.get("receipts")), "purchase_token", str(receipt.get("purchase_token"))) != null) {
                        throw new ApiError(409, "RECEIPT_ALREADY_USED", "This purchase was already credited");
                    }
                }
                list(account.computeIfAbsent("receipts", k -> new ArrayList<>())).add(receipt);
                account.put("premium", true);
                account.put("subscription", obj("pass", obj("start_date", ApiState.now(), "end_date",
                        ApiState.DATE.format(java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).plusMonths(((Number) months).longValue())),
                        "is_auto_renewal", true)));
            }
            return null;
        }
        // checkout pages: the page named by the request, carrying its query (the success and cancel links)
        if (c.is("GET", "/payment/url")) {
            return obj("url", baseUrl() + "/payment/checkout/" + c.query("product_type", "PASS") + "?" + c.url.encodedQuery());
        }
        if (c.is("GET", "/payment/special_offers/{id}")) {
            return obj("offers", obj("url", baseUrl() + "/payment/special_offers/" + s[2] + "/checkout?" + c.url.encodedQuery()));
        }
        throw new ApiError(404, "NOT_FOUND", "No route " + c.method + " " + c.path);
    }

    /** The account's boosts, a started one ended once its end date has passed. */
    private List<Map<String, Object>> endBoosts(Call c) {
        synchronized (state) {
            List<Map<String, Object>> boosts = list(state.account(c.user()).get("boosts"));
            for (Map<String, Object> b : boosts) {
                if ("started".equals(b.get("status")) && str(b.get("end_date")) != null
                        && java.time.OffsetDateTime.parse(str(b.get("end_date")), ApiState.DATE).isBefore(java.time.OffsetDateTime.now())) b.put("status", "ended");
            }
            return boosts;
        }
    }

    private Map<String, Object> runningPass(Call c) {
        Map<String, Object> subscription = map(state.account(c.user()).get("subscription"));
        return subscription == null ? null : map(subscription.get("pass"));
    }

    /**
     * A category page: the members that fit the viewer's search (online ones for "online"), without the excluded
     * ones, at most "limit"; the daily quota counts the viewer's visits and shuffle answers of the day against configuration's
     * category_daily_quota.
     */
    private Object category(Call c, String category) {
        List<String> excluded = List.of(c.query("excluded_members", "").split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> member : state.members) {
            String id = str(member.get("aboid"));
            if (id.equals(c.user()) || excluded.contains(id) || !state.matchesSearch(c.me, id)) continue;
            if (category.equals("online") && !Boolean.TRUE.equals(member.get("online"))) continue;
            if (category.equals("search") && !matchesCriteria(c, member)) continue;
            // the gentleman strip: members who hold a gentleman badge
            if (category.equals("gentleman") && member.get("gentleman_badge") == null) continue;
            if ("deleted".equals(member.get("status")) || state.blocked(c.me, id) || state.blocked(id, c.me)) continue;
            out.add(c.member(id));
        }
        long limit = ((Number) state.configuration.getOrDefault("category_daily_quota", 20L)).longValue();
        String today = ApiState.now().substring(0, 10);
        long used = filter(state.interactionsOf(c.user(), "visits", "sent"), i -> str(i.get("date")).startsWith(today)).size()
                + filter(state.interactionsOf(c.user(), "dateroulette", "sent"), i -> str(i.get("date")).startsWith(today)).size();
        int offset = Math.min(out.size(), Integer.parseInt(c.query("offset", "0")));
        int size = Math.min(out.size(), offset + Integer.parseInt(c.query("limit", "20")));
        // "potentialmutual" (who added me to favourites) is open to premium members only; a search by criteria outside
        // configuration's search.free_criteria needs the SEARCH right (granted with a subscription, as GET /rights)
        boolean premium = Boolean.TRUE.equals(state.account(c.user()).get("premium"));
        List<String> free = new ArrayList<>(List.of("offset", "limit", "include", "with_format_picture", "excluded_members"));
        free.addAll((List<String>) map(state.configuration.get("search")).get("free_criteria"));
        boolean access = premium || !category.equals("potentialmutual")
                && (!category.equals("search") || free.containsAll(c.url.queryParameterNames()));
        return obj("members", new ArrayList<>(out.subList(offset, size)), "meta", obj("total", (long) out.size(), "has_access", access,
                "quota", obj("limit", limit, "used", used, "remaining", Math.max(0, limit - used),
                        // the quota renews at the next midnight (UTC)
                        "server_current_date", ApiState.now(), "next_renewal", ApiState.DATE.format(
                                java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).truncatedTo(java.time.temporal.ChronoUnit.DAYS).plusDays(1)))));
    }

    /** A search's own criteria (the search form's from_age, to_age, is_online, has_picture and city distance), where it sends them. */
    private static boolean matchesCriteria(Call c, Map<String, Object> member) {
        long age = member.get("age") instanceof Number ? ((Number) member.get("age")).longValue() : -1;
        if (age >= 0 && (age < Long.parseLong(c.query("from_age", "0")) || age > Long.parseLong(c.query("to_age", "999")))) return false;
        if ("1".equals(c.query("is_online", "0")) && !Boolean.TRUE.equals(member.get("online"))) return false;
        if ("1".equals(c.query("has_picture", "0")) && filter(list(member.get("pictures")), p -> Boolean.TRUE.equals(p.get("is_valid"))).isEmpty()) return false;
        // within "distance" km of the picked city (latitude, longitude), as the crow flies
        Map<String, Object> geo = map(member.get("geo"));
        if (c.url.queryParameter("distance") == null || c.url.queryParameter("latitude") == null || geo == null || geo.get("latitude") == null) return true;
        double lat1 = Math.toRadians(Double.parseDouble(c.query("latitude", "0"))), lat2 = Math.toRadians(((Number) geo.get("latitude")).doubleValue());
        double dLng = Math.toRadians(((Number) geo.get("longitude")).doubleValue() - Double.parseDouble(c.query("longitude", "0")));
        double km = 6371 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        return km <= Double.parseDouble(c.query("distance", "0"));
    }

    private Object members(Call c) {
        String ids = c.url.queryParameter("aboids");
        List<String> excluded = List.of(c.query("exclude", "").split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> member : state.members) {
            String id = str(member.get("aboid"));
            boolean wanted = ids != null ? List.of(ids.split(",")).contains(id)
                    : !id.equals(c.user()) && !excluded.contains(id) && state.matchesSearch(c.me, id);
            if (wanted && !"deleted".equals(member.get("status")) && !state.blocked(c.me, id) && !state.blocked(id, c.me)) {
                out.add(c.member(id));
            }
        }
        return page(c, out, "members");
    }

    /** One page of a list, with meta.total and the next page's link. */
    private Map<String, Object> page(Call c, List<Map<String, Object>> all, String key) {
        int page = c.page();
        int perPage = c.perPage();
        int from = Math.min(all.size(), (page - 1) * perPage);
        int to = Math.min(all.size(), from + perPage);
        String next = to < all.size() ? c.url.newBuilder().setQueryParameter("page", String.valueOf(page + 1)).build().toString()
                .substring(baseUrl().length()) : null;
        return obj(key, new ArrayList<>(all.subList(from, to)),
                "meta", obj("total", (long) all.size(), "page", (long) page, "limit", (long) perPage, "links", obj("next", next)));
    }

    private Object interactions(Call c, List<Map<String, Object>> found, String list) {
        boolean sent = "sent".equals(c.query("direction", "received")) || list.equals("blocked_profiles");
        List<Map<String, Object>> views = new ArrayList<>();
        for (Map<String, Object> i : found) {
            String other = str(i.get(sent ? "to" : "from"));
            Map<String, Object> links = obj("aboid", other, "member", other);
            views.add(obj("id", i.get("id"), "type", i.get("type"), "status", "valid", "date", i.get("date"), "links", links));
        }
        Map<String, Object> page = page(c, views, "interactions");
        List<Map<String, Object>> linked = new ArrayList<>();
        for (Map<String, Object> view : list(page.get("interactions"))) linked.add(c.member(str(map(view.get("links")).get("aboid"))));
        page.put("linked", obj("members", linked));
        return page;
    }

    /** The reader's threads; sentOnly keeps the ones the other member never answered (sent invitations). */
    private Object threads(Call c, boolean sentOnly) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> thread : state.threadsOf(c.user())) {
            String other = ApiState.other(thread, c.me);
            List<Map<String, Object>> messages = list(thread.get("messages"));
            if (sentOnly && !filter(messages, m -> !c.me.equals(str(m.get("sender")))).isEmpty()) continue;
            Map<String, Object> last = messages.get(messages.size() - 1);
            boolean mine = c.me.equals(str(last.get("sender")));
            boolean read = mine || filter(messages, m -> !c.me.equals(str(m.get("sender"))) && !Boolean.TRUE.equals(m.get("read"))).isEmpty();
            results.add(obj("thread_id", thread.get("thread_id"),
                    "is_mutual", state.hasInteraction("favorites", c.me, other) && state.hasInteraction("favorites", other, c.me),
                    "is_read", read, "is_your_turn", !mine, "is_blacklisted", state.blocked(c.me, other),
                    "last_message", obj("id", last.get("id"), "content", last.get("content"), "type", last.get("type"),
                            "sender_id", last.get("sender"), "read", last.get("read"), "date", last.get("creation_date"),
                            "direction", mine ? "sent" : "received"),
                    "profile", state.inboxMember(other, baseUrl())));
        }
        Map<String, Object> page = page(c, results, "results");
        page.put("meta", obj("total", map(page.get("meta")).get("total"), "links", map(page.get("meta")).get("links")));
        return page;
    }

    /** Threads that the other member started and the reader neither answered nor declined. */
    private Object invitations(Call c) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> thread : state.threadsOf(c.user())) {
            List<Map<String, Object>> messages = list(thread.get("messages"));
            String other = ApiState.other(thread, c.me);
            // a member I blocked no longer waits for my answer
            if (thread.get("declined_by") != null || state.blocked(c.me, other)
                    || !filter(messages, m -> c.me.equals(str(m.get("sender")))).isEmpty()) continue;
            Map<String, Object> last = messages.get(messages.size() - 1);
            results.add(obj("thread_id", thread.get("thread_id"),
                    "profile", obj("aboid", other, "nickname", state.member(other).get("nickname"), "kvk", state.accountView(other).get("gender")),
                    "last_message", obj("id", last.get("id"), "content", last.get("content"), "type", last.get("type"),
                            "sender_id", last.get("sender"), "read", last.get("read"), "date", last.get("creation_date"), "direction", "received")));
        }
        return obj("results", c.path.endsWith("/count") ? List.of() : results, "meta", obj("count", (long) results.size()));
    }

    private Object messages(Call c) {
        String other = c.query("aboid", c.query("abo_id", c.url.queryParameter("contact_id")));
        Map<String, Object> thread = other == null ? ApiState.find(state.threads, "thread_id", c.url.queryParameter("thread_id"))
                : state.threadBetween(c.user(), other);
        if (other == null && thread == null) throw new ApiError(400, "BAD_REQUEST", "aboid or thread_id is required");
        if (other == null) other = ApiState.other(thread, c.user());
        state.member(other);
        List<Map<String, Object>> views = new ArrayList<>();
        if (thread != null) {
            for (Map<String, Object> m : state.readThread(c.user(), thread)) {
                String sender = str(m.get("sender"));
                views.add(obj("id", m.get("id"), "creation_date", m.get("creation_date"), "reading_date", m.get("reading_date"),
                        "content", m.get("content"), "type", m.get("type"), "read", m.get("read"), "thread_id", thread.get("thread_id"),
                        "links", obj("sender", obj("id", sender), "receiver", obj("id", sender.equals(c.me) ? other : c.me))));
            }
        }
        // Page 1 holds the newest messages, in date order.
        int perPage = c.perPage();
        int to = Math.max(0, views.size() - (c.page() - 1) * perPage);
        int from = Math.max(0, to - perPage);
        String next = from > 0 ? "/inbox/messages?aboid=" + other + "&page=" + (c.page() + 1) + "&per_page=" + perPage : null;
        return obj("messages", new ArrayList<>(views.subList(from, to)),
                "meta", obj("origin", c.url.queryParameter("origin"), "links", obj("next", next)),
                "links", obj("sender", obj("id", c.me), "receiver", obj("id", other)),
                "linked", obj("members", obj(other, c.member(other))),
                "conversation_state", state.blocked(c.me, other) || state.blocked(other, c.me) ? "blocked" : "open");
    }

    private Object postMessage(Call c) {
        Map<String, Object> body = c.json();
        Map<String, Object> message = map(body.get("messages"));
        if (message == null) throw new ApiError(400, "BAD_REQUEST", "messages is required");
        Map<String, Object> links = map(message.get("links"));
        Map<String, Object> receiver = links == null ? null : map(links.get("receiver"));
        String to = receiver == null ? null : str(receiver.get("id"));
        if (to == null) throw new ApiError(400, "BAD_REQUEST", "messages.links.receiver.id is required");
        Map<String, Object> rights = rights(c.user(), to);
        if (!list(map(rights.get("write")).get("blocked")).isEmpty()
                || ((Number) map(map(rights.get("write")).get("conversation_quota")).get("remaining")).longValue() <= 0) {
            throw new ApiError(402, "QUOTA_EXCEEDED", "No message left to start a conversation");
        }
        Map<String, Object> sent = state.sendMessage(c.me, to, str(message.get("content")), str(message.get("type")));
        String threadId = str(state.threadBetween(c.me, to).get("thread_id"));
        Map<String, Object> details = obj("message", obj("id", sent.get("id"), "content", sent.get("content"), "type", sent.get("type"),
                "threadId", threadId, "thread_id", threadId), "sender", obj("id", Long.parseLong(c.me)));
        push(to, "message", details);
        push(to, "message_counter", obj("counterValue", ((Number) map(map(state.counters(to, false).get("counters")).get("messages")).get("count")).longValue()));
        return obj("id", sent.get("id"), "thread_id", threadId, "harassment", null);
    }

    /** Reading is open to premium members and mutual favourites; a free member may start a few threads a day. */
    private Map<String, Object> rights(String me, String other) {
        state.member(other);
        boolean premium = Boolean.TRUE.equals(state.account(me).get("premium"));
        boolean mutual = state.hasInteraction("favorites", me, other) && state.hasInteraction("favorites", other, me);
        Map<String, Object> thread = state.threadBetween(me, other);
        boolean answering = thread != null && !filter(list(thread.get("messages")), m -> other.equals(str(m.get("sender")))).isEmpty();
        long started = 0;
        String today = ApiState.now().substring(0, 10);
        for (Map<String, Object> t : state.threadsOf(me)) {
            Map<String, Object> first = list(t.get("messages")).get(0);
            if (me.equals(str(first.get("sender"))) && str(first.get("creation_date")).startsWith(today)) started++;
        }
        long free = ((Number) state.configuration.getOrDefault("free_threads_per_day", 3L)).longValue();
        long remaining = premium || answering || thread != null ? 999 : Math.max(0, free - started);
        List<Object> blocked = new ArrayList<>();
        if (state.blocked(me, other)) blocked.add("BLACKLISTED_BY_ME");
        if (state.blocked(other, me)) blocked.add("BLACKLISTED_BY_OTHER");
        String status = premium || answering || thread != null ? "authorized" : remaining > 0 ? "conversation_quota" : "payment_required";
        boolean otherAnswering = thread != null && !filter(list(thread.get("messages")), m -> me.equals(str(m.get("sender")))).isEmpty();
        String otherStatus = Boolean.TRUE.equals(state.account(other).get("premium")) || otherAnswering ? "authorized" : "conversation_quota";
        return obj("read", obj("content", premium || mutual || answering),
                "write", obj("conversation_quota", obj("remaining", remaining), "blocked", blocked,
                        "ecomodel", obj("current_message", "", "next_messages", ""),
                        "authorization", obj("status", status, "other_status", otherStatus)));
    }

    /** A plain (non-file) field of a multipart upload, or null. */
    private static String uploadField(Call c, String name) {
        String type = c.request.getHeader("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(c.body, StandardCharsets.UTF_8).split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"" + name + "\"")) continue;
            return part.substring(split + 4).trim();
        }
        return null;
    }

    private static byte[] upload(Call c) {
        String type = c.request.getHeader("Content-Type");
        byte[] body = c.body;
        if (type == null || !type.contains("boundary=")) return body;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("filename=")) continue;
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        throw new ApiError(400, "BAD_REQUEST", "No file part in the upload");
    }

    /** An event as the member sees it: its registration state from the places left, and the member's participation. */
    private Map<String, Object> eventView(Call c, Map<String, Object> event) {
        Map<String, Object> view = new LinkedHashMap<>(event);
        List<?> attendees = (List<?>) event.getOrDefault("attendees", List.of());
        boolean registered = attendees.contains(c.user());
        long remaining = ((Number) event.getOrDefault("remaining_places", 0L)).longValue();
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Object id : attendees) if (registered && !id.equals(c.me)) shown.add(c.member(str(id)));
        view.put("attendees", shown);
        if (event.get("registration_state") == null) view.put("registration_state", remaining > 0 ? "open" : "full");
        view.put("is_last_remaining_places", remaining > 0 && remaining <= 3);
        view.put("participant_status", registered ? "going" : "not_going");
        view.put("participant_number", (long) attendees.size());
        view.put("attendees_displayable_count", (long) shown.size());
        view.put("can_view_attendees", registered);
        view.put("is_unsubscribe_enabled", registered);
        // The viewer pays the subscriber price: a premium account (the app reads it as isSubscriber / isMember).
        view.put("has_sub_price", Boolean.TRUE.equals(state.account(c.me).get("premium")));
        return view;
    }

    private Object events(Call c) {
        List<Map<String, Object>> upcoming = new ArrayList<>();
        List<Map<String, Object>> past = new ArrayList<>();
        List<Map<String, Object>> registered = new ArrayList<>();
        String now = ApiState.now();
        for (Map<String, Object> event : state.events) {
            Map<String, Object> view = eventView(c, event);
            // past once ended (its end date, else its start date): a started event the member joined stays in "registered"
            if (str(event.getOrDefault("end_date", event.get("start_date"))).compareTo(now) < 0) past.add(view);
            else if ("going".equals(view.get("participant_status"))) registered.add(view);
            else upcoming.add(view);
        }
        return obj("social_events", upcoming, "past_events", past, "registered_events", registered, "has_sub_price",
                Boolean.TRUE.equals(state.account(c.user()).get("premium")));
    }

    private Object attendees(Call c, String eventId) {
        Map<String, Object> event = state.event(eventId);
        if (!((List<?>) event.getOrDefault("attendees", List.of())).contains(c.user())) {
            throw new ApiError(403, "NOT_REGISTERED", "Only attendees see the attendee list");
        }
        int offset = Integer.parseInt(c.query("offset", "0"));
        int limit = Integer.parseInt(c.query("limit", "50"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object id : (List<?>) event.get("attendees")) if (!id.equals(c.me)) all.add(c.member(str(id)));
        int to = Math.min(all.size(), offset + limit);
        String next = to < all.size() ? "/social_events/" + eventId + "/attendees?limit=" + limit + "&offset=" + to : null;
        return obj("attendees", new ArrayList<>(all.subList(Math.min(offset, to), to)), "total", (long) all.size(), "next", next);
    }

    private Object rooms(Call c) {
        List<Map<String, Object>> views = new ArrayList<>();
        boolean anyActive = false;
        for (Map<String, Object> room : state.rooms) {
            List<?> attendees = (List<?>) room.getOrDefault("attendees", List.of());
            List<Map<String, Object>> previews = new ArrayList<>();
            for (Object id : attendees) {
                List<Map<String, Object>> pictures = list(c.member(str(id)).get("pictures"));
                if (!pictures.isEmpty()) previews.add(obj("picture", str(map(map(pictures.get(0).get("links")).values().iterator().next()).get("href"))));
            }
            Map<String, Object> view = new LinkedHashMap<>(room);
            view.remove("user_tokens");
            view.remove("past_attendees");
            view.put("attendees", (long) attendees.size());
            view.put("title", room.get("name"));
            view.put("description", room.get("theme"));
            view.put("active_participant_count", (long) attendees.size());
            view.put("status", Boolean.TRUE.equals(room.get("active")) ? "open" : "closed");
            view.put("participants_preview", previews);
            view.put("is_joined", attendees.contains(c.user()));
            anyActive |= Boolean.TRUE.equals(room.get("active"));
            views.add(view);
        }
        Map<String, Object> schedule = map(state.configuration.get("live_rooms"));
        return obj("start_date", schedule.get("start_date"), "end_date", schedule.get("end_date"), "active", anyActive, "rooms", views);
    }

    // ---- websocket

    /** The privacy opt-ins the member's app posted last, null before any. */
    public Object privacyOptins(String aboId) {
        synchronized (state) { return state.account(aboId).get("privacy"); }
    }

    /** Whether the member is logged in on a websocket. */
    public boolean socketLoggedIn(String aboId) {
        return !sockets.getOrDefault(aboId, List.of()).isEmpty();
    }

    /** Sends a notification to every socket that the member is logged in on. */
    private void push(String aboId, String type, Map<String, Object> details) {
        String text = ApiState.JSON.toJson(obj("notificationType", type, "details", details, "data", details));
        for (WebSocket socket : sockets.getOrDefault(aboId, List.of())) socket.send(text);
    }

    /** One websocket: the first message logs it in with an access token; typing events go to their receiver. */
    private final class Socket extends WebSocketListener {
        private String aboId;

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            Map<String, Object> message;
            try {
                message = map(ApiState.normalize(ApiState.parse(text)));
            } catch (ApiError e) {
                return;
            }
            if (message == null) return;
            if (message.get("token") != null) {
                String owner;
                synchronized (state) { owner = state.accessTokens.get(str(message.get("token"))); }
                boolean success = owner != null && !owner.isEmpty();
                if (success) {
                    if (aboId != null) sockets.getOrDefault(aboId, new ArrayList<>()).remove(webSocket);
                    aboId = owner;
                    sockets.computeIfAbsent(aboId, k -> new CopyOnWriteArrayList<>()).add(webSocket);
                }
                webSocket.send(ApiState.JSON.toJson(obj("notificationType", "login",
                        "details", obj("success", success, "clientId", message.get("clientId")))));
            } else if (aboId != null && "typing".equals(message.get("notificationType")) && message.get("receiverId") != null) {
                String receiver = str(message.get("receiverId"));
                if (!state.blocked(receiver, aboId)) push(receiver, "typing", obj("senderId", aboId));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(code, null);
            if (aboId != null) sockets.getOrDefault(aboId, new ArrayList<>()).remove(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (aboId != null) sockets.getOrDefault(aboId, new ArrayList<>()).remove(webSocket);
        }
    }
}
