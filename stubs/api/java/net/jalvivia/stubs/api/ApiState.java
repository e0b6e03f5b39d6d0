// API stand-in: the server's state in memory, seeded from stubs/api/seed.json; every answer is computed from it.
package net.jalvivia.stubs.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

final class ApiState {

    /** A refused request: HTTP status plus the XL error code that the app reads from the errors body (or a body of its own). */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        Object body;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        ApiError(int status, String code, String message, Object body) {
            this(status, code, message);
            this.body = body;
        }
    }

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    final Map<String, Object> configuration;
    final Map<String, Object> referential;
    final List<Map<String, Object>> accounts;
    final List<Map<String, Object>> members;
    final List<Map<String, Object>> threads;
    final List<Map<String, Object>> interactions;
    final List<Map<String, Object>> events;
    final List<Map<String, Object>> rooms;
    final List<Map<String, Object>> searches;
    final List<Map<String, Object>> promotions;
    final Map<String, Set<String>> blacklist = new HashMap<>();
    final Map<String, String> accessTokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, byte[]> pictureFiles = new HashMap<>();
    private long nextId;

    @SuppressWarnings("unchecked")
    ApiState(String seedJson) {
        Map<String, Object> seed = (Map<String, Object>) normalize(parse(seedJson));
        configuration = (Map<String, Object>) seed.get("configuration");
        referential = (Map<String, Object>) seed.get("referential");
        accounts = list(seed.get("accounts"));
        members = list(seed.get("members"));
        threads = list(seed.get("threads"));
        interactions = list(seed.get("interactions"));
        events = list(seed.get("social_events"));
        rooms = list(seed.get("live_rooms"));
        searches = list(seed.get("saved_searches"));
        promotions = list(seed.get("promotions"));
        nextId = maxId(seed);
        for (Map<String, Object> b : list(seed.get("blacklist"))) {
            blacklist.computeIfAbsent(str(b.get("from")), k -> new LinkedHashSet<>()).add(str(b.get("to")));
        }
        // each seed picture's file: a plain JPEG of one colour, a hue of its own
        for (Map<String, Object> member : members) {
            for (Map<String, Object> picture : list(member.get("pictures"))) {
                pictureFiles.put(str(picture.get("id")), solidJpeg(Color.HSBtoRGB(pictureFiles.size() * 0.27f, 0.5f, 0.85f)));
            }
        }
    }

    /** A 360×480 portrait of the one colour {@code rgb}. */
    static byte[] solidJpeg(int rgb) {
        BufferedImage image = new BufferedImage(360, 480, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 480; y++) for (int x = 0; x < 360; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** New ids follow the largest numeric id of the seed, so they never meet a seeded one. */
    @SuppressWarnings("unchecked")
    private static long maxId(Object value) {
        long max = 0;
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                if (Set.of("id", "aboid", "thread_id", "event_id").contains(e.getKey()) && str(e.getValue()) != null && str(e.getValue()).matches("\\d{1,15}")) {
                    max = Math.max(max, Long.parseLong(str(e.getValue())));
                }
                max = Math.max(max, maxId(e.getValue()));
            }
        } else if (value instanceof List) {
            for (Object v : (List<Object>) value) max = Math.max(max, maxId(v));
        }
        return max;
    }

    static ApiState fromFile(Path seed) throws IOException {
        return new ApiState(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
    }

    // ---- JSON and map helpers

    static Object parse(String json) {
        try {
            return json == null || json.isBlank() ? null : JSON.fromJson(json);
        } catch (IOException | RuntimeException e) {
            throw new ApiError(400, "BAD_REQUEST", "malformed JSON body");
        }
    }

    /** Whole numbers read by Moshi as doubles become longs, so they are written back as integers. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) return ((Double) value).longValue();
        // a seed date given as "now+P30D" is that period after the stand-in's start
        if (value instanceof String && ((String) value).startsWith("now+P")) return DATE.format(OffsetDateTime.now(ZoneOffset.UTC).plus(java.time.Period.parse(((String) value).substring(4))));
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> copy.put(k, normalize(v)));
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object v : (List<Object>) value) copy.add(normalize(v));
            return copy;
        }
        return value;
    }

    /** The referential sections with each side's items keyed by their context, as /referential_lists/{name} answers. */
    synchronized Map<String, Object> referentialLists() {
        Map<String, Object> sections = new LinkedHashMap<>();
        for (Map.Entry<String, Object> section : referential.entrySet()) {
            Map<String, Object> sides = new LinkedHashMap<>();
            for (Map.Entry<String, Object> side : map(section.getValue()).entrySet()) {
                Map<String, Object> byContext = new LinkedHashMap<>();
                for (Map<String, Object> item : list(side.getValue())) byContext.put((String) item.get("context"), item);
                sides.put(side.getKey(), byContext);
            }
            sections.put(section.getKey(), sides);
        }
        return sections;
    }

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object value) {
        return value == null ? new ArrayList<>() : (List<Map<String, Object>>) value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    static String str(Object value) {
        return value == null ? null : value instanceof Number ? String.valueOf(((Number) value).longValue()) : value.toString();
    }

    static String now() {
        return DATE.format(OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS));
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    static Map<String, Object> find(Collection<Map<String, Object>> items, String key, String value) {
        for (Map<String, Object> item : items) if (value != null && value.equals(str(item.get(key)))) return item;
        return null;
    }

    static List<Map<String, Object>> filter(Collection<Map<String, Object>> items, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items) if (test.test(item)) out.add(item);
        return out;
    }

    // ---- tokens

    /** The token calls of the auth host: password, refresh_token and client_credentials grants. */
    synchronized Map<String, Object> grant(Map<String, String> form) {
        String grantType = form.getOrDefault("grant_type", "password");
        String aboId;
        switch (grantType) {
            case "password": {
                Map<String, Object> account = find(accounts, "email", form.get("username"));
                if (account == null) account = find(accounts, "email", form.get("email"));
                if (account == null || !str(account.get("password")).equals(form.get("password"))) {
                    throw new ApiError(400, "INVALID_GRANT", "Invalid username and password combination");
                }
                if ("suspended".equals(account.get("status"))) {
                    throw new ApiError(403, "SUSPENDED_ACCOUNT", "This account is suspended");
                }
                aboId = str(account.get("aboid"));
                break;
            }
            case "refresh_token":
                aboId = refreshTokens.remove(form.get("refresh_token"));
                if (aboId == null) throw new ApiError(400, "INVALID_GRANT", "Invalid refresh token");
                break;
            case "client_credentials":
                aboId = "";
                break;
            case "enc": {
                // The one-time code that POST /accounts hands the new member.
                Map<String, Object> account = find(accounts, "enc", form.get("enc"));
                if (account == null) throw new ApiError(401, "INVALID_GRANT", "Invalid enc");
                account.remove("enc");
                aboId = str(account.get("aboid"));
                break;
            }
            default:
                throw new ApiError(400, "BAD_REQUEST", "Unsupported grant type " + grantType);
        }
        return issueTokens(aboId);
    }

    synchronized Map<String, Object> issueTokens(String aboId) {
        String access = UUID.randomUUID().toString();
        accessTokens.put(access, aboId);
        Map<String, Object> tokens = obj("access_token", access, "token_type", "bearer", "expires_in", 3600L,
                "scope", aboId.isEmpty() ? "client" : "user");
        if (!aboId.isEmpty()) {
            String refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, aboId);
            tokens.put("refresh_token", refresh);
        }
        return tokens;
    }

    synchronized void revoke(String token) {
        String aboId = accessTokens.remove(token);
        if (aboId == null) aboId = refreshTokens.remove(token);
        if (aboId == null) throw new ApiError(400, "INVALID_GRANT", "Unknown token");
        String owner = aboId;
        accessTokens.values().removeIf(owner::equals);
        refreshTokens.values().removeIf(owner::equals);
    }

    /** The member id of a bearer token, "" for a client token, null when the token is unknown. */
    synchronized String tokenOwner(String authorization) {
        if (authorization == null || !authorization.toLowerCase().startsWith("bearer")) return null;
        String token = authorization.substring(6).trim();
        // An empty bearer is what the app sends for the no-auth calls when nobody is signed in.
        return token.isEmpty() ? "" : accessTokens.get(token);
    }

    // ---- accounts and members

    Map<String, Object> account(String aboId) {
        Map<String, Object> account = find(accounts, "aboid", aboId);
        if (account == null) throw new ApiError(404, "NOT_FOUND", "No account " + aboId);
        return account;
    }

    Map<String, Object> member(String aboId) {
        Map<String, Object> member = find(members, "aboid", aboId);
        if (member == null || "deleted".equals(member.get("status"))) throw new ApiError(404, "NOT_FOUND", "No member " + aboId);
        return member;
    }

    synchronized boolean blocked(String from, String to) {
        return blacklist.getOrDefault(from, Set.of()).contains(to);
    }

    /** Registers a new account and its member from a POST /accounts body; the email must be new. */
    synchronized Map<String, Object> register(Map<String, Object> body) {
        Map<String, Object> account = map(body.get("accounts"));
        validateAccount(account, true);
        Map<String, Object> member = map(body.get("members"));
        String aboId = newId();
        String enc = UUID.randomUUID().toString();
        accounts.add(obj("aboid", aboId, "email", account.get("email"), "password", account.get("password"),
                "nickname", account.get("nickname"), "status", "active", "confirmed", false, "enc", enc,
                "creation_date", now(), "registration_method", "email",
                "optins", body.get("metas") != null ? map(body.get("metas")).get("optin") : null));
        Map<String, Object> newMember = obj("aboid", aboId, "nickname", account.get("nickname"), "online", true,
                "status", "valid", "pictures", new ArrayList<>(), "last_connection_date", now());
        if (member != null) {
            for (String key : new String[]{"geo", "birth_date"}) {
                if (member.get(key) != null) newMember.put(key, member.get(key));
            }
            if (member.get("birth_date") != null) newMember.put("age", (long) java.time.Period.between(
                    java.time.LocalDate.parse(str(member.get("birth_date")).substring(0, 10)), java.time.LocalDate.now()).getYears());
            // The sign-up sends geo as {place: {place_id}}: the member lives at that place, whose geo is that of the members who live there.
            Map<String, Object> place = map(member.get("geo")) == null ? null : map(map(member.get("geo")).get("place"));
            for (Map<String, Object> other : members) {
                Map<String, Object> geo = map(other.get("geo"));
                if (place != null && geo != null && str(geo.get("place_id")).equals(str(place.get("place_id")))) newMember.put("geo", new LinkedHashMap<>(geo));
            }
            // The sign-up sends the own gender as profile.gender and the searched one as search.search.
            Map<String, Object> profile = map(member.get("profile"));
            if (profile != null && profile.get("gender") != null) newMember.put("gender", profile.get("gender"));
            Map<String, Object> search = map(member.get("search"));
            if (search != null && search.get("search") != null) newMember.put("search", obj("gender", search.get("search")));
        }
        members.add(newMember);
        Map<String, Object> answer = obj("accounts", obj("aboid", aboId, "email", account.get("email"),
                "nickname", account.get("nickname"), "confirmed", false, "enc", enc), "members", newMember);
        answer.putAll(issueTokens(aboId));
        return answer;
    }

    /** The checks of POST /accounts/validations and POST /accounts on an account's fields. */
    void validateAccount(Map<String, Object> account, boolean complete) {
        if (account == null) {
            if (complete) throw new ApiError(400, "BAD_REQUEST", "accounts is missing");
            return;
        }
        // Error codes and messages are the rule names that the app's registration form maps.
        String email = str(account.get("email"));
        if (email != null || complete) {
            if (email == null || email.isBlank()) throw new ApiError(400, "NOT_BLANK", "NOT_BLANK");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "BAD_FORMAT", "BAD_FORMAT");
            if (find(accounts, "email", email) != null) {
                String code = complete ? "ACCOUNTS_EMAIL_ALREADY_EXIST" : "ALREADY_EXIST";
                throw new ApiError(409, code, code);
            }
        }
        String nickname = str(account.get("nickname"));
        if (nickname != null || complete) {
            if (nickname == null || nickname.isBlank()) throw new ApiError(400, "NOT_BLANK", "NOT_BLANK");
            if (!Character.isLetter(nickname.charAt(0))) throw new ApiError(400, "INVALID_FIRST_CHAR", "INVALID_FIRST_CHAR");
        }
        String password = str(account.get("password"));
        if (password != null || complete) {
            if (password == null || password.isEmpty()) throw new ApiError(400, "NOT_BLANK", "NOT_BLANK");
            if (password.length() < 8 || password.length() > 20) throw new ApiError(400, "BAD_LENGTH", "BAD_LENGTH");
            if (password.contains(" ")) throw new ApiError(400, "CONTAINS_SPACES", "CONTAINS_SPACES");
        }
    }

    /** The "accounts" object of GET /accounts/me: the account without its password. */
    Map<String, Object> accountView(String aboId) {
        Map<String, Object> view = new LinkedHashMap<>(account(aboId));
        view.remove("password");
        Map<String, Object> member = member(aboId);
        view.put("nickname", member.get("nickname"));
        // As the app's account reads it: the gender pair (own gender then searched one), premium flag and country.
        Map<String, Object> search = map(member.get("search"));
        view.put("gender", str(member.get("gender")) + (search == null || search.get("gender") == null ? "" : str(search.get("gender"))));
        view.put("is_premium", Boolean.TRUE.equals(view.get("premium")));
        // The member's referential lists are named by that gender pair, as the app asks for them.
        view.put("referential_list_id", view.get("gender"));
        Map<String, Object> geo = map(member.get("geo"));
        if (geo != null && geo.get("country") != null) view.put("country", geo.get("country"));
        return view;
    }

    synchronized void changePassword(String aboId, Map<String, Object> body) {
        Map<String, Object> account = account(aboId);
        if (!str(account.get("password")).equals(str(body.get("oldPassword")))) {
            throw new ApiError(400, "INVALID_GRANT", "The current password is wrong");
        }
        String password = str(body.get("password"));
        if (password == null || password.length() < 6) throw new ApiError(400, "INVALID_PASSWORD", "Password too short");
        account.put("password", password);
    }

    /** A member as another member sees it: pictures in the formats asked, and the relations between the two. */
    Map<String, Object> memberView(String aboId, String viewer, String baseUrl, String formats, boolean onlyMain) {
        Map<String, Object> member = member(aboId);
        Map<String, Object> view = new LinkedHashMap<>(member);
        // The app reads a member's status as active, suspended or disabled.
        view.put("status", "valid".equals(member.get("status")) ? "active" : member.get("status"));
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (Map<String, Object> picture : list(member.get("pictures"))) {
            if (!onlyMain || Boolean.TRUE.equals(picture.get("is_main"))) pictures.add(pictureView(picture, baseUrl, formats));
        }
        view.put("pictures", pictures);
        // The search is shown as the app's typed items: the age range, beside the searched gender.
        Map<String, Object> search = map(member.get("search"));
        Map<String, Object> age = search == null ? null : map(search.get("age"));
        Map<String, Object> searchView = age == null ? obj() : obj("age", obj("type", "range", "values", List.of(obj("from", age.get("min"), "to", age.get("max")))));
        if (search != null && search.get("gender") != null) searchView.put("gender", search.get("gender"));
        view.put("search", searchView);
        if (viewer != null && !viewer.equals(aboId)) {
            boolean favorite = hasInteraction("favorites", viewer, aboId);
            boolean favoriteBack = hasInteraction("favorites", aboId, viewer);
            view.put("is_mutual", favorite && favoriteBack);
            view.put("is_potentially_mutual", favoriteBack && !favorite);
            // a like on a member with no conversation yet nudges the liker to start one
            view.put("should_display_nudge_to_init_layer", threadBetween(viewer, aboId) == null);
            // The viewer's interactions with this member, as the app's list of type and direction.
            List<Map<String, Object>> interactions = new ArrayList<>();
            if (favorite) interactions.add(obj("type", "favorites", "direction", "sent"));
            if (favoriteBack) interactions.add(obj("type", "favorites", "direction", "received"));
            if (hasInteraction("visits", viewer, aboId)) interactions.add(obj("type", "visits", "direction", "sent"));
            if (blocked(viewer, aboId)) interactions.add(obj("type", "blacklist", "direction", "sent"));
            if (blocked(aboId, viewer)) interactions.add(obj("type", "blacklist", "direction", "received"));
            view.put("interactions", interactions);
        }
        return view;
    }

    static Map<String, Object> pictureView(Map<String, Object> picture, String baseUrl, String formats) {
        Map<String, Object> view = new LinkedHashMap<>(picture);
        Map<String, Object> links = new LinkedHashMap<>();
        String asked = formats == null || formats.isBlank() ? "full,square_medium_xn" : formats;
        for (String format : asked.split(",")) {
            links.put(format.trim(), obj("href", baseUrl + "/media/" + picture.get("id") + "/" + format.trim()));
        }
        view.put("links", links);
        return view;
    }

    /** The short member of inbox threads: an integer aboid and the reader's rights on it. */
    Map<String, Object> inboxMember(String aboId, String baseUrl) {
        Map<String, Object> member = member(aboId);
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (Map<String, Object> picture : list(member.get("pictures"))) pictures.add(pictureView(picture, baseUrl, null));
        return obj("aboid", Long.parseLong(aboId), "nickname", member.get("nickname"), "gender", member.get("gender"),
                "status", "valid".equals(member.get("status")) ? "active" : member.get("status"), "pictures", pictures, "online", member.get("online"),
                "right", obj("is_anonymous", Boolean.TRUE.equals(member.get("is_anonymous"))));
    }

    @SuppressWarnings("unchecked")
    synchronized void updateMember(String aboId, Map<String, Object> changes) {
        Map<String, Object> member = member(aboId);
        changes.forEach((key, change) -> {
            if (key.equals("aboid") || key.equals("pictures")) return;
            if (key.equals("main_picture_id")) { setMainPicture(member, str(change)); return; }
            // the announce is written as {"value": text} and read as {"text": text}
            Object value = key.equals("announce") && change instanceof Map && ((Map<?, ?>) change).containsKey("value")
                    ? obj("text", ((Map<?, ?>) change).get("value")) : change;
            if (value instanceof Map && member.get(key) instanceof Map) {
                ((Map<String, Object>) member.get(key)).putAll((Map<String, Object>) value);
            } else {
                member.put(key, value);
            }
        });
        if (changes.containsKey("nickname")) account(aboId).put("nickname", changes.get("nickname"));
    }

    // ---- pictures

    synchronized Map<String, Object> addPicture(String aboId, byte[] bytes, String type) {
        Map<String, Object> member = member(aboId);
        List<Map<String, Object>> pictures = list(member.get("pictures"));
        String id = newId();
        Map<String, Object> picture = obj("id", id, "type", type == null ? "portrait" : type, "is_valid", false, "creation_date", now(),
                "is_main", pictures.isEmpty());
        pictures.add(picture);
        member.put("pictures", pictures);
        pictureFiles.put(id, bytes);
        return picture;
    }

    /** The one picture that is main; the others are not. */
    private void setMainPicture(Map<String, Object> member, String pictureId) {
        List<Map<String, Object>> pictures = list(member.get("pictures"));
        if (find(pictures, "id", pictureId) == null) throw new ApiError(404, "NOT_FOUND", "No picture " + pictureId);
        for (Map<String, Object> picture : pictures) picture.put("is_main", pictureId.equals(str(picture.get("id"))));
    }

    synchronized void deletePicture(String aboId, String pictureId) {
        List<Map<String, Object>> pictures = list(member(aboId).get("pictures"));
        Map<String, Object> picture = find(pictures, "id", pictureId);
        if (picture == null) throw new ApiError(404, "NOT_FOUND", "No picture " + pictureId);
        pictures.remove(picture);
        pictureFiles.remove(pictureId);
        if (Boolean.TRUE.equals(picture.get("is_main")) && !pictures.isEmpty()) pictures.get(0).put("is_main", true);
    }

    // ---- interactions

    synchronized boolean hasInteraction(String type, String from, String to) {
        for (Map<String, Object> i : interactions) {
            if (type.equals(i.get("type")) && from.equals(str(i.get("from"))) && to.equals(str(i.get("to")))) return true;
        }
        return false;
    }

    /** Records the interactions of a POST /interactions body; a "deleted" status takes a favourite back. */
    synchronized List<Map<String, Object>> addInteractions(String from, Map<String, Object> body) {
        List<Map<String, Object>> added = new ArrayList<>();
        for (Map<String, Object> item : list(body.get("interactions"))) {
            String type = str(item.get("type"));
            Map<String, Object> links = map(item.get("links"));
            String to = links == null ? null : str(links.get("aboid"));
            if (type == null || to == null) throw new ApiError(400, "BAD_REQUEST", "type and links.aboid are required");
            member(to);
            if (to.equals(from)) throw new ApiError(400, "BAD_REQUEST", "No interaction with oneself");
            if ("deleted".equals(item.get("status"))) {
                interactions.removeIf(i -> type.equals(i.get("type")) && from.equals(str(i.get("from"))) && to.equals(str(i.get("to"))));
                continue;
            }
            if (type.equals("favorites") && (hasInteraction(type, from, to) || "no".equals(item.get("answer")))) continue; // a swipe answered "no" likes nobody
            Map<String, Object> meta = map(body.get("meta"));
            Map<String, Object> interaction = obj("id", newId(), "type", type, "from", from, "to", to, "date", now(),
                    "origin", meta == null ? null : meta.get("origin"));
            interactions.add(interaction);
            added.add(interaction);
            // a shuffle (date-roulette) answer "yes" likes the member as well
            if (type.equals("dateroulette") && "yes".equals(item.get("answer")) && !hasInteraction("favorites", from, to)) {
                Map<String, Object> like = new HashMap<>(interaction);
                like.put("id", newId());
                like.put("type", "favorites");
                interactions.add(like);
                added.add(like);
            }
        }
        return added;
    }

    /** The interactions of one list, seen from aboId: "sent" are the ones it made, "received" the ones made to it. */
    synchronized List<Map<String, Object>> interactionsOf(String aboId, String list, String direction) {
        if (list.equals("blocked_profiles") || list.equals("blacklist")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String to : blacklist.getOrDefault(aboId, Set.of())) out.add(obj("type", "blacklist", "from", aboId, "to", to));
            return out;
        }
        String type = list.replace("_filtered", "");
        boolean filtered = list.endsWith("_filtered");
        boolean sent = "sent".equals(direction);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = interactions.size() - 1; i >= 0; i--) {
            Map<String, Object> it = interactions.get(i);
            String me = str(it.get(sent ? "from" : "to"));
            String other = str(it.get(sent ? "to" : "from"));
            if (!type.equals(it.get("type")) || !aboId.equals(me)) continue; // a blocked member stays listed, flagged in its interactions
            if (filtered && !matchesSearch(aboId, other)) continue;
            if (find(members, "aboid", other) == null) continue;
            out.add(it);
        }
        return out;
    }

    /** A filtered list keeps the members that fit the viewer's search (gender and age range). */
    boolean matchesSearch(String viewer, String other) {
        Map<String, Object> search = map(member(viewer).get("search"));
        Map<String, Object> member = member(other);
        if (search == null) return true;
        if (search.get("gender") != null && !search.get("gender").equals(member.get("gender"))) return false;
        Map<String, Object> age = map(search.get("age"));
        long memberAge = member.get("age") instanceof Number ? ((Number) member.get("age")).longValue() : -1;
        return age == null || memberAge < 0 || (memberAge >= ((Number) age.get("min")).longValue() && memberAge <= ((Number) age.get("max")).longValue());
    }

    synchronized Map<String, Object> counters(String aboId, boolean filtered) {
        long unreadMessages = 0;
        for (Map<String, Object> thread : threads) {
            if (!list(thread.get("messages")).isEmpty() && ((List<?>) thread.get("members")).contains(aboId)) {
                for (Map<String, Object> m : list(thread.get("messages"))) {
                    if (!aboId.equals(str(m.get("sender"))) && !Boolean.TRUE.equals(m.get("read"))) unreadMessages++;
                }
            }
        }
        String suffix = filtered ? "_filtered" : "";
        return obj("counters", obj("visits", obj("count", (long) interactionsOf(aboId, "visits" + suffix, "received").size()),
                "favorites", obj("count", (long) interactionsOf(aboId, "favorites" + suffix, "received").size()),
                "messages", obj("count", unreadMessages),
                "visits_filtered", obj("count", (long) interactionsOf(aboId, "visits_filtered", "received").size()),
                "favorites_filtered", obj("count", (long) interactionsOf(aboId, "favorites_filtered", "received").size())));
    }

    synchronized void block(String from, String to, boolean add) {
        member(to);
        Set<String> set = blacklist.computeIfAbsent(from, k -> new LinkedHashSet<>());
        if (add) set.add(to); else if (!set.remove(to)) throw new ApiError(404, "NOT_FOUND", to + " is not blocked");
    }

    // ---- conversations

    Map<String, Object> threadBetween(String a, String b) {
        for (Map<String, Object> thread : threads) {
            List<?> people = (List<?>) thread.get("members");
            if (people.contains(a) && people.contains(b)) return thread;
        }
        return null;
    }

    /** Adds a message to the thread of the two members (creating it) and returns the message. */
    synchronized Map<String, Object> sendMessage(String from, String to, String content, String type) {
        member(to);
        if (to.equals(from)) throw new ApiError(400, "BAD_REQUEST", "No message to oneself");
        if (blocked(to, from) || blocked(from, to)) throw new ApiError(403, "BLACKLISTED", "This member can not be contacted");
        if (content == null || content.isBlank()) throw new ApiError(400, "EMPTY_MESSAGE", "The message is empty");
        Map<String, Object> thread = threadBetween(from, to);
        if (thread == null) {
            thread = obj("thread_id", newId(), "members", new ArrayList<>(List.of(from, to)), "messages", new ArrayList<>());
            threads.add(thread);
        }
        Map<String, Object> message = obj("id", newId(), "sender", from, "content", content,
                "type", type == null ? "text" : type, "creation_date", now(), "read", false);
        list(thread.get("messages")).add(message);
        return message;
    }

    /** Reading a thread marks the other member's messages read for the reader. */
    synchronized List<Map<String, Object>> readThread(String reader, Map<String, Object> thread) {
        List<Map<String, Object>> messages = list(thread.get("messages"));
        for (Map<String, Object> m : messages) {
            if (!reader.equals(str(m.get("sender"))) && !Boolean.TRUE.equals(m.get("read"))) {
                m.put("read", true);
                m.put("reading_date", now());
            }
        }
        return messages;
    }

    synchronized List<Map<String, Object>> threadsOf(String aboId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> thread : threads) {
            List<?> people = (List<?>) thread.get("members");
            if (people.contains(aboId) && !list(thread.get("messages")).isEmpty()) out.add(thread);
        }
        out.sort((a, b) -> lastDate(b).compareTo(lastDate(a)));
        return out;
    }

    private static String lastDate(Map<String, Object> thread) {
        List<Map<String, Object>> messages = list(thread.get("messages"));
        return str(messages.get(messages.size() - 1).get("creation_date"));
    }

    static String other(Map<String, Object> thread, String me) {
        for (Object id : (List<?>) thread.get("members")) if (!me.equals(str(id))) return str(id);
        return me;
    }

    // ---- social events and live rooms

    Map<String, Object> event(String id) {
        Map<String, Object> event = find(events, "event_id", id);
        if (event == null) throw new ApiError(404, "NOT_FOUND", "No social event " + id);
        return event;
    }

    @SuppressWarnings("unchecked")
    synchronized void participate(String aboId, String eventId, boolean join) {
        Map<String, Object> event = event(eventId);
        List<Object> attendees = (List<Object>) event.computeIfAbsent("attendees", k -> new ArrayList<>());
        long remaining = ((Number) event.getOrDefault("remaining_places", 0L)).longValue();
        if (join) {
            if (attendees.contains(aboId)) throw new ApiError(409, "ALREADY_REGISTERED", "Already registered");
            if (remaining <= 0) throw new ApiError(409, "EVENT_FULL", "No place left");
            attendees.add(aboId);
            event.put("remaining_places", remaining - 1);
        } else {
            if (!attendees.remove(aboId)) throw new ApiError(409, "NOT_REGISTERED", "Not registered");
            event.put("remaining_places", remaining + 1);
        }
    }

    Map<String, Object> room(String id) {
        Map<String, Object> room = find(rooms, "id", id);
        if (room == null) throw new ApiError(404, "NOT_FOUND", "No live room " + id);
        return room;
    }

    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> joinRoom(String aboId, String roomId) {
        Map<String, Object> room = room(roomId);
        if (!Boolean.TRUE.equals(room.get("active"))) throw new ApiError(409, "ROOM_CLOSED", "The room is closed");
        List<Object> attendees = (List<Object>) room.computeIfAbsent("attendees", k -> new ArrayList<>());
        if (!attendees.contains(aboId)) attendees.add(aboId);
        List<Object> past = (List<Object>) room.computeIfAbsent("past_attendees", k -> new ArrayList<>());
        past.removeIf(p -> aboId.equals(str(map(p).get("aboid"))));
        String userToken = aboId + "-" + UUID.randomUUID();
        room.computeIfAbsent("user_tokens", k -> new LinkedHashMap<>());
        ((Map<String, Object>) room.get("user_tokens")).put(userToken, aboId);
        return obj("provider_user_token", userToken, "provider_room_id", "room-" + roomId);
    }

    @SuppressWarnings("unchecked")
    synchronized void leaveRoom(String aboId, String roomId, String userToken) {
        Map<String, Object> room = room(roomId);
        Map<String, Object> tokens = (Map<String, Object>) room.getOrDefault("user_tokens", new LinkedHashMap<>());
        if (userToken != null && !aboId.equals(tokens.get(userToken))) throw new ApiError(403, "FORBIDDEN", "Unknown user token");
        if (!((List<Object>) room.getOrDefault("attendees", new ArrayList<>())).remove(aboId)) {
            throw new ApiError(409, "NOT_IN_ROOM", "Not in the room");
        }
        tokens.remove(userToken);
        ((List<Object>) room.computeIfAbsent("past_attendees", k -> new ArrayList<>())).add(obj("aboid", aboId, "date", now()));
    }

    /** 1:1 calls by id: caller, receiver, audio_only, origin, and the state ringing, joined, declined or ended. */
    final Map<String, Map<String, Object>> calls = new LinkedHashMap<>();

    synchronized Map<String, Object> createCall(String caller, String receiver, boolean audioOnly, String origin) {
        member(receiver);
        if (blocked(caller, receiver) || blocked(receiver, caller)) throw new ApiError(403, "BLACKLISTED", "This member can not be called");
        // Unique beyond this server's life: the id is also the media session's, which outlives a stand-in restart.
        String id = UUID.randomUUID().toString();
        Map<String, Object> call = obj("id", id, "caller", caller, "receiver", receiver, "audio_only", audioOnly, "origin", origin, "state", "ringing");
        calls.put(id, call);
        return call;
    }

    Map<String, Object> call(String aboId, String id) {
        Map<String, Object> call = calls.get(id);
        if (call == null || !(aboId.equals(call.get("caller")) || aboId.equals(call.get("receiver")))) throw new ApiError(404, "NOT_FOUND", "No call " + id);
        return call;
    }

    /** The receiver's answer (join) or refusal (decline) of a ringing call. */
    synchronized Map<String, Object> answerCall(String aboId, String id, String newState) {
        Map<String, Object> call = call(aboId, id);
        if (!aboId.equals(call.get("receiver"))) throw new ApiError(403, "FORBIDDEN", "Only the called member answers");
        if (!"ringing".equals(call.get("state"))) throw new ApiError(409, "CALL_OVER", "The call is " + call.get("state"));
        call.put("state", newState);
        if (newState.equals("joined")) call.put("joined_at", System.currentTimeMillis());
        return call;
    }

    /** Ends the call; returns true when it was still ringing, that is missed by the receiver. */
    synchronized boolean endCall(String aboId, String id) {
        Map<String, Object> call = call(aboId, id);
        Object state = call.get("state");
        if ("joined".equals(state)) call.put("duration", (System.currentTimeMillis() - (Long) call.get("joined_at")) / 1000);
        if ("ringing".equals(state) || "joined".equals(state)) call.put("state", "ringing".equals(state) ? "missed" : "ended");
        return "ringing".equals(state);
    }

    /** The credentials of the call's session for one of its two members. */
    static Map<String, Object> callCredentials(Map<String, Object> call, String aboId) {
        return obj("id", call.get("id"), "room_id", call.get("id"), "token", aboId + "-" + UUID.randomUUID(),
                "api_key", "stand-in", "audio_only", call.get("audio_only"));
    }

    /** What happened to the call, as seen by one of its members. */
    static Map<String, Object> callInfos(Map<String, Object> call, String aboId) {
        boolean initiated = aboId.equals(call.get("caller"));
        String event;
        switch (str(call.get("state"))) {
            case "declined": event = "DECLINED_CALL"; break;
            case "ended": case "joined": event = "ENDED_CALL"; break;
            default: event = "MISSED_CALL";
        }
        return obj("room_id", call.get("id"), "member_id", initiated ? call.get("receiver") : call.get("caller"),
                "event", event + (initiated ? "_INITIATED" : "_RECEIVED"), "duration", call.get("duration"), "audio_only", call.get("audio_only"));
    }
}
