// Stand-in for the app's own content API (prices, tokens, notices, dapps) and the market API, from data.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Answers from the "app" part of data.json and keeps, per device code, which tokens are shown
 * and which notices were read. A token is shown when its state is "0", as the app reads it.
 */
public class AppApi implements StandInServer.Route {
    private final JsonObject data;
    private final StandInServer server;
    private final Map<String, Map<String, String>> tokenStates = new HashMap<>();
    private final Map<String, Set<Integer>> readNotices = new HashMap<>();

    public AppApi(StandInServer server) {
        this.data = server.getData().getAsJsonObject("app");
        this.server = server;
    }

    @Override
    public synchronized StandInServer.Response handle(StandInServer.Request r) throws IOException {
        String code = String.valueOf(r.param("code"));
        switch (r.path) {
            case "/wallet_api/index/getPriceRate":
                return priceRate(r.param("symbol"));
            case "/wallet_api/index/getTokenList":
                return ok(tokens(code, "1".equals(r.param("type"))));
            case "/wallet_api/index/tokenStatus":
                tokenStates.computeIfAbsent(code, k -> new HashMap<>()).put(r.param("tokenId"), r.param("type"));
                return ok(Json.map("tokenId", r.param("tokenId"), "isOpen", r.param("type")));
            case "/wallet_api/news/getNewsList":
                return ok(notices(code, r.param("type"), r.intParam("pageNum", 1), r.intParam("pageSize", 10)));
            case "/wallet_api/news/getNewsInfo":
                return newsInfo(code, r.intParam("newsId", -1));
            case "/wallet_api/index/getReadNum":
                return ok(Json.map("noReadNum", unread(code)));
            case "/wallet_api/dapp/getDappList":
                return ok(local("dapps"));
            case "/api/v1/currency/ranks":
                return StandInServer.Response.json(local("ranks"));
            default:
                if (r.path.startsWith("/img/")) {
                    return picture(r.path);
                }
                if (r.path.startsWith("/api/v1/klines/")) {
                    // Only a "/H1" segment is cut off, so another interval stays in the ticker and
                    // still matches by prefix. For example, "BTCUSDT/D1" matches a currency "BTC"
                    // and gets hourly closes, where a real kline feed gives candles of the
                    // interval asked for.
                    return klines(r.path.substring("/api/v1/klines/".length()).replace("/H1", ""));
                }
                if (r.path.equals("/news/page")) {
                    JsonObject notice = notice(r.intParam("id", -1));
                    return notice == null ? null : new StandInServer.Response(200, "text/html; charset=utf-8",
                            "<html><head><title>" + Json.string(notice, "title") + "</title></head><body>"
                                    + Json.string(notice, "content") + "</body></html>");
                }
                return null;
        }
    }

    /**
     * A copy of a list of the data with its pictures ("/img/...") on this server.
     */
    private JsonArray local(String name) {
        JsonArray list = data.getAsJsonArray(name).deepCopy();
        for (JsonElement e : list) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                if (field.getValue().isJsonPrimitive() && field.getValue().getAsString().startsWith("/img/")) {
                    field.setValue(new JsonPrimitive(server.getUrl() + field.getValue().getAsString()));
                }
            }
        }
        return list;
    }

    /**
     * A plain square PNG in a colour of its own name: the logos, covers and icons.
     */
    private static StandInServer.Response picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int color = path.hashCode() & 0x7F7F7F;
        for (int i = 0; i < 96 * 96; i++) {
            image.setRGB(i % 96, i / 96, color);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new StandInServer.Response(200, "image/png", new String(png.toByteArray(), StandardCharsets.ISO_8859_1));
    }

    private static StandInServer.Response ok(Object value) {
        return StandInServer.Response.json(Json.map("code", 0, "msg", "", "data", value));
    }

    private StandInServer.Response priceRate(String symbol) {
        JsonObject rates = data.getAsJsonObject("prices").getAsJsonObject(symbol);
        if (rates == null) {
            return StandInServer.Response.json(Json.map("code", 1, "msg", "unknown symbol " + symbol));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : rates.entrySet()) {
            list.add(Json.map("legalSymbol", e.getKey(), "rate", e.getValue().getAsString()));
        }
        return StandInServer.Response.json(Json.map("code", 0, "msg", "", "isOpen", 1, "data", list));
    }

    private List<JsonObject> tokens(String code, boolean shownOnly) {
        Map<String, String> states = tokenStates.getOrDefault(code, new HashMap<>());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : local("tokens")) {
            JsonObject token = e.getAsJsonObject();
            String state = states.getOrDefault(token.get("id").getAsString(), Json.string(token, "isOpen"));
            token.addProperty("isOpen", state);
            if (!shownOnly || "0".equals(state)) {
                list.add(token);
            }
        }
        return list;
    }

    /**
     * type "0": the banner (notices with a cover picture); "1": the paged list.
     */
    private List<JsonObject> notices(String code, String type, int page, int pageSize) {
        Set<Integer> read = readNotices.getOrDefault(code, new HashSet<>());
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : local("notices")) {
            JsonObject notice = e.getAsJsonObject();
            if ("0".equals(type) && notice.get("containImg").getAsInt() == 0) {
                continue;
            }
            int id = notice.get("id").getAsInt();
            notice.addProperty("isRead", read.contains(id) ? 1 : 0);
            notice.addProperty("url", server.getUrl() + "/news/page?id=" + id);
            all.add(notice);
        }
        int from = Math.max(0, (page - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private JsonObject notice(int id) {
        for (JsonElement e : data.getAsJsonArray("notices")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private StandInServer.Response newsInfo(String code, int id) {
        JsonObject notice = notice(id);
        if (notice == null) {
            return StandInServer.Response.json(Json.map("code", 4, "msg", "no notice " + id));
        }
        readNotices.computeIfAbsent(code, k -> new HashSet<>()).add(id);
        return ok(notice);
    }

    private int unread(String code) {
        return data.getAsJsonArray("notices").size() - readNotices.getOrDefault(code, new HashSet<>()).size();
    }

    /**
     * Hourly closes of the currency in the ticker, newest first, ending at the current hour.
     */
    private StandInServer.Response klines(String ticker) {
        for (JsonElement e : data.getAsJsonArray("ranks")) {
            JsonObject rank = e.getAsJsonObject();
            String currency = Json.string(rank, "currency");
            if (ticker.startsWith(currency)) {
                JsonArray closes = rank.getAsJsonArray("closes");
                long hour = System.currentTimeMillis() / 3600000 * 3600000;
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < closes.size(); i++) {
                    String close = closes.get(i).getAsString();
                    // Open, high and low all repeat the close, and every candle carries the
                    // currency's single "vol" value. A real kline feed gives each period its own
                    // open, high, low and volume.
                    list.add(Json.map("symbol", currency, "dateTime", String.valueOf(hour - i * 3600000L),
                            "close", close, "open", close, "high", close, "low", close, "vol", Json.string(rank, "vol")));
                }
                return StandInServer.Response.json(list);
            }
        }
        return StandInServer.Response.error(404, "no klines for " + ticker);
    }
}
