// Stand-in for the app API behind the application tab (token applications, logo upload, the REX giveaway) and for an easy-scan login site.
package standin.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps token applications, uploaded logos, giveaway claims and used login tickets in memory.
 * Answers {"code":0,"msg":"","data":...}, or a non-zero code with the reason in msg.
 * The giveaway ("apps.giveaway" in data.json) runs in periods of `days` days from the day the
 * server started; each day a wallet may claim dayCoinNum REX once, credited on the REXX ledger.
 */
public class ApplicationsApi implements StandInServer.Route {
    private static final long DAY = 86400000L;
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final String[] LONG_FORM = {"name", "units", "allNum", "companyName", "companyWeb", "location",
            "mobile", "email", "userName", "explain", "bailBond", "bailBondnum"};
    private static final String[] SHORT_FORM = {"surety", "mobile", "email"};

    private final RexxLedger ledger;
    private final int days;
    private final String dayCoinNum;
    private final long firstDay = System.currentTimeMillis() / DAY;
    private final Map<String, Map<String, String>> applications = new LinkedHashMap<>();
    private final Map<String, Integer> uploads = new HashMap<>();
    private final Map<String, Set<Long>> claims = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();

    public ApplicationsApi(StandInServer server) {
        JsonObject giveaway = server.getData().getAsJsonObject("apps").getAsJsonObject("giveaway");
        ledger = server.getRexxLedger();
        days = giveaway.get("days").getAsInt();
        dayCoinNum = giveaway.get("dayCoinNum").getAsString();
    }

    @Override
    public synchronized StandInServer.Response handle(StandInServer.Request r) throws Exception {
        switch (r.path) {
            case "/wallet_api/tokenInfo/insertTokenInfo":
                return apply(r.params, LONG_FORM);
            case "/wallet_api/tokenInfo/insertTokenInfo2":
                return apply(r.params, SHORT_FORM);
            case "/wallet_api/tokenInfo/getTokenInfo":
                return applications.containsKey(r.param("id")) ? ok(applications.get(r.param("id")))
                        : fail("no application " + r.param("id"));
            case "/wallet_api/index/uploadImgs":
                return upload(r);
            case "/wallet_api/userInfo/findGiveCoin":
            case "/wallet_api/userInfo/findGiveCoinList":
            case "/wallet_api/userInfo/giveCoin":
                return giveaway(r);
            case "/easyscan/login":
                return login(r);
            default:
                return null;
        }
    }

    private StandInServer.Response apply(Map<String, String> fields, String[] required) {
        for (String field : required) {
            if (fields.get(field) == null || fields.get(field).trim().isEmpty()) {
                return fail(field + " is required");
            }
        }
        String logo = fields.get("logo");
        if (logo != null && !logo.isEmpty() && !uploads.containsKey(logo)) {
            return fail("logo " + logo + " was not uploaded");
        }
        String id = String.format("A%04d", applications.size() + 1);
        applications.put(id, new LinkedHashMap<>(fields));
        return ok(id);
    }

    /** multipart: one image part "files" (with a file name), plus imgBelong and type */
    private StandInServer.Response upload(StandInServer.Request r) {
        int at = r.contentType.indexOf("boundary=");
        if (!r.contentType.startsWith("multipart/form-data") || at < 0) {
            return fail("multipart/form-data expected");
        }
        String body = new String(r.bodyBytes, StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        String fileName = null;
        for (String part : body.split("--" + r.contentType.substring(at + 9).replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                Matcher file = FILENAME.matcher(part.substring(0, split));
                if (file.find()) {
                    fileName = file.group(1);
                }
                parts.put(name.group(1), part.substring(split + 4, Math.max(split + 4, part.length() - 2)));
            }
        }
        String image = parts.get("files");
        if (fileName == null || image == null || image.isEmpty()) {
            return fail("no image in files");
        }
        String path = "/upload/" + parts.get("imgBelong") + "/" + (uploads.size() + 1) + "_" + fileName;
        // Only the image part's length is kept, not its bytes. The returned path is recorded
        // solely so that a later application may name it as its logo, whereas a real upload
        // service stores the file itself.
        uploads.put(path, image.length());
        return ok(path);
    }

    private StandInServer.Response giveaway(StandInServer.Request r) throws RexxLedger.LedgerException {
        String address = r.param("walletAddress");
        if (!RexxLedger.isValidAddress(address)) {
            return fail("invalid wallet address: " + address);
        }
        Set<Long> claimed = claims.computeIfAbsent(address, k -> new HashSet<>());
        long today = System.currentTimeMillis() / DAY - firstDay;
        long period = today / days;
        String nowDayNum = String.valueOf(today % days + 1);
        if (r.path.endsWith("/giveCoin")) {
            if (!nowDayNum.equals(r.param("nowDayNum"))) {
                return fail("day " + r.param("nowDayNum") + " is not open, today is day " + nowDayNum);
            }
            if (!claimed.add(today)) {
                return fail("today's coins have been claimed");
            }
            return ok(Json.map("coinNum", dayCoinNum, "hash", ledger.faucet(address, new BigDecimal(dayCoinNum)).hash));
        }
        Map<String, List<Object>> lists = new LinkedHashMap<>();
        for (String list : new String[]{"daiLingQu", "lingQu", "yiLingQu", "yiGuoQi"}) {
            lists.put(list, new ArrayList<>());
        }
        for (long p = 0; p <= period; p++) {
            int count = 0;
            for (long day : claimed) {
                count += day / days == p ? 1 : 0;
            }
            boolean isGet = p == period ? claimed.contains(today) : count > 0;
            Map<String, Object> entry = Json.map("coinNum", new BigDecimal(dayCoinNum).multiply(BigDecimal.valueOf(count)).toPlainString(),
                    "nper", String.valueOf(p + 1), "nowDayNum", p == period ? nowDayNum : String.valueOf(days),
                    "isGet", isGet ? "1" : "0", "dayCoinNum", dayCoinNum);
            lists.get(p == period ? (isGet ? "lingQu" : "daiLingQu") : (isGet ? "yiLingQu" : "yiGuoQi")).add(entry);
        }
        if (r.path.endsWith("/findGiveCoinList")) {
            return ok(lists);
        }
        return ok(Json.map("nper", String.valueOf(period + 1), "nowDayNum", nowDayNum, "dayCoinNum", dayCoinNum,
                "isGet", claimed.contains(today) ? "1" : "0"));
    }

    /** a login site's code: each ticket signs in one wallet, once */
    private StandInServer.Response login(StandInServer.Request r) {
        String ticket = r.param("ticket");
        if (ticket == null || ticket.isEmpty()) {
            return fail("no ticket");
        }
        if (!RexxLedger.isValidAddress(r.param("address"))) {
            return fail("no wallet address");
        }
        if (tickets.containsKey(ticket)) {
            return fail("this code has been used");
        }
        tickets.put(ticket, r.param("address"));
        return ok(Json.map("success", "Signed in as " + r.param("address")));
    }

    private static StandInServer.Response ok(Object data) {
        return StandInServer.Response.json(Json.map("code", 0, "msg", "", "data", data));
    }

    private static StandInServer.Response fail(String msg) {
        return StandInServer.Response.json(Json.map("code", 1, "msg", msg));
    }
}
