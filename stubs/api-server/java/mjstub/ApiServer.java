/*
 * A small stand-in for the app's API server (com.syvotor.mj), written for local runs and tests.
 * Plain Java 17 on the JDK's com.sun.net.httpserver with Gson; all state is in memory, seeded
 * from the class-path resource /mjstub/seed.json, and everything is computed from that state.
 *
 * Start: java -cp <classes>:<gson.jar> mjstub.ApiServer <port>   (binds 127.0.0.1)
 * In tests: int port = ApiServer.start(0); then mj.apiBase = mj.uploadBase = http://127.0.0.1:port/
 *           ApiServer.reset() between test cases reloads the seed (uploads and codes are cleared).
 *
 * Envelope: HTTP 200 with a JSON object, "code" 200 on success, otherwise another code (400 bad
 * input, 401 not signed in, 403 refused, 404 not found) with the message in "error".
 * Exceptions: /image.php answers the bare picture URL as text (HTTP 400 when no "pic" part).
 * Params are read from the query string, a urlencoded body and multipart/form-data parts; when a
 * key repeats, the last value wins (appCommunityUserThread sends uid twice: viewer, then author).
 *
 * Verification codes (test rule): password reset step 1 and exchange step 1 generate a random
 * 6-digit code for the user; it is returned nowhere but a log line on stdout and the static
 * accessor lastCode(usernameOrPhone). Step 2 must send it as "captcha"; a used code is discarded.
 * Exchange step 2: step=2, id, uid, captcha. Reset step 2: step=2, username, captcha, password.
 * Seller vote (appProductItem action=vote): param "genuine" or "fake" (EvaluateGoodsDialog's options).
 * Tag ids (website_id, effect_id, price_id, order_id, star_id, age_id, skin_type_id, sex, tag_id)
 * are the ids of the tag lists in the seed (= res/raw/tag_*.txt "id:name"); a display name is
 * accepted in place of an id.
 */
package mjstub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ApiServer {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final Random RND = new Random();
	static final Comparator<JsonObject> NEWEST = Comparator.comparing((JsonObject x) -> s(x, "dateline")).reversed();
	static final Comparator<JsonObject> BEST_SELLING = Comparator.comparingInt((JsonObject x) -> n(x, "buying_num")).reversed();
	static final Comparator<JsonObject> BEST_GRADED = Comparator.comparingDouble((JsonObject x) -> grade(x)).reversed();
	static JsonObject db;
	static final Map<String, byte[]> uploads = new HashMap<>();
	static final Map<String, String> codes = new HashMap<>();
	static final Map<String, byte[]> placeholders = new HashMap<>();
	static LocalDate today;
	static String base = "";

	private ApiServer() {
	}

	public static void main(String[] args) throws Exception {
		int port = start(Integer.parseInt(args[0]));
		System.out.println("mjstub API server listening on http://127.0.0.1:" + port + "/");
		Thread.currentThread().join();
	}

	/** Starts a server on 127.0.0.1 (port 0 = any free port) with daemon threads; returns the port. */
	public static int start(int port) throws IOException {
		synchronized (ApiServer.class) {
			if (db == null) reset();
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", ApiServer::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "mjstub-http");
			t.setDaemon(true);
			return t;
		}));
		// The dispatcher thread inherits the daemon flag of the thread that starts the server.
		Thread starter = new Thread(server::start, "mjstub-start");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return server.getAddress().getPort();
	}

	/** Reloads all state from the seed and forgets uploads and verification codes. */
	public static synchronized void reset() {
		try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/mjstub/seed.json"), StandardCharsets.UTF_8)) {
			db = JsonParser.parseReader(r).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (String k : List.of("shares", "reports", "barcode_photos")) db.add(k, new JsonArray());
		uploads.clear();
		codes.clear();
		today = null;
	}

	/** The last verification code generated for this user (username or phone), or null. */
	public static synchronized String lastCode(String username) {
		JsonObject u = userByName(username);
		return u == null ? null : codes.get(s(u, "username"));
	}

	/** Test hook: pretend today is this date (null = the real date); affects check-in and new datelines. */
	public static synchronized void setToday(LocalDate date) {
		today = date;
	}

	// ------------------------------------------------------------------ HTTP plumbing

	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	static void need(boolean ok, int code, String msg) {
		if (!ok) throw new Fail(code, msg);
	}

	static final class Params {
		final Map<String, List<String>> m = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();

		void add(String k, String v) {
			m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
		}

		String s(String k) {
			List<String> l = m.get(k);
			return l == null ? "" : l.get(l.size() - 1).trim();
		}

		String first(String k) {
			List<String> l = m.get(k);
			return l == null ? "" : l.get(0).trim();
		}

		JsonObject json() {
			JsonObject o = new JsonObject();
			m.keySet().forEach(k -> o.addProperty(k, s(k)));
			return o;
		}

		int i(String k, int def) {
			try {
				return Integer.parseInt(s(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			String myBase = "http://" + (host == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host) + "/";
			Params p = new Params();
			parseQuery(ex.getRequestURI().getRawQuery(), p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String ct = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
			if (ct.toLowerCase().contains("multipart/form-data")) multipart(body, ct, p);
			else if (body.length > 0) parseQuery(new String(body, StandardCharsets.UTF_8), p);
			byte[] file;
			synchronized (ApiServer.class) {
				base = myBase;
				if (path.startsWith("/img/")) {
					send(ex, 200, "image/png", placeholder(path));
					return;
				}
				if (path.startsWith("/up/")) {
					file = uploads.get(path.substring(1));
					if (file == null) send(ex, 404, "text/plain", "not found".getBytes());
					else send(ex, 200, file.length > 3 && file[0] == (byte) 0x89 ? "image/png" : "image/jpeg", file);
					return;
				}
				if (path.startsWith("/goods/")) {
					send(ex, 200, "text/html; charset=utf-8", goodsPage(path.substring(7)).getBytes(StandardCharsets.UTF_8));
					return;
				}
				if (path.equals("/image.php")) {
					byte[] pic = p.files.get("pic");
					if (pic == null || pic.length == 0) send(ex, 400, "text/plain", "no pic".getBytes());
					else send(ex, 200, "text/plain; charset=utf-8", (base + store(pic)).getBytes(StandardCharsets.UTF_8));
					return;
				}
				JsonObject out;
				try {
					out = path.equals("/image_barcode.php") ? barcodePhoto(p) : action(path.substring(1), p);
					out = (JsonObject) abs(out);
					out = merge(o("code", 200, "error", ""), out);
				} catch (Fail f) {
					out = o("code", f.code, "error", f.getMessage());
				}
				send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 200, "application/json; charset=utf-8",
					GSON.toJson(o("code", 500, "error", "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) ex.getResponseBody().write(body);
	}

	static void parseQuery(String q, Params p) {
		if (q == null || q.isEmpty()) return;
		for (String kv : q.split("&")) {
			if (kv.isEmpty()) continue;
			int eq = kv.indexOf('=');
			p.add(dec(eq < 0 ? kv : kv.substring(0, eq)), eq < 0 ? "" : dec(kv.substring(eq + 1)));
		}
	}

	static String dec(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	static void multipart(byte[] b, String ct, Params p) {
		Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
		if (!bm.find()) return;
		byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		Pattern name = Pattern.compile("(?i)(?<![a-z])name=\"([^\"]*)\"");
		int pos = indexOf(b, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
			start += 2;
			int next = indexOf(b, delim, start);
			if (next < 0) break;
			int hEnd = indexOf(b, crlf2, start);
			if (hEnd >= 0 && hEnd < next) {
				Matcher m = name.matcher(new String(b, start, hEnd - start, StandardCharsets.UTF_8));
				if (m.find()) {
					byte[] v = Arrays.copyOfRange(b, hEnd + 4, Math.max(hEnd + 4, next - 2));
					p.files.put(m.group(1), v);
					p.add(m.group(1), new String(v, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	static int indexOf(byte[] b, byte[] pat, int from) {
		outer:
		for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
			for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
			return i;
		}
		return -1;
	}

	static String store(byte[] pic) {
		// Uploaded pictures live only in this in-memory map, and reset clears them. Each is named
		// up/ plus the count of earlier uploads plus one. It is typed png when its first byte is
		// 0x89 and jpg in every other case, so a two-byte upload or any non-PNG format is still
		// labelled jpg.
		String path = "up/" + (uploads.size() + 1) + (pic.length > 3 && pic[0] == (byte) 0x89 ? ".png" : ".jpg");
		uploads.put(path, pic);
		return path;
	}

	static byte[] placeholder(String path) throws IOException {
		byte[] png = placeholders.get(path);
		if (png == null) {
			// Every /img/ path gets the same kind of picture: a generated 160 by 160 square of one
			// colour taken from the path's hash code and cached per path. Product pictures, site
			// logos and avatars in this stub are therefore never real images, whatever the seed
			// names.
			BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
			var g = img.createGraphics();
			g.setColor(new Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
			g.fillRect(0, 0, 160, 160);
			g.dispose();
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ImageIO.write(img, "png", bo);
			placeholders.put(path, png = bo.toByteArray());
		}
		return png;
	}

	/** Makes the stub's own picture/page paths (img/, up/, goods/) absolute for the caller's host. */
	static JsonElement abs(JsonElement e) {
		if (e.isJsonObject()) {
			JsonObject r = new JsonObject();
			e.getAsJsonObject().entrySet().forEach(x -> r.add(x.getKey(), abs(x.getValue())));
			return r;
		}
		if (e.isJsonArray()) {
			JsonArray r = new JsonArray();
			e.getAsJsonArray().forEach(x -> r.add(abs(x)));
			return r;
		}
		if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
			String v = e.getAsString();
			if (v.startsWith("img/") || v.startsWith("up/") || v.startsWith("goods/")) return new JsonPrimitive(base + v);
		}
		return e;
	}

	static String url(String v) {
		return v.startsWith("img/") || v.startsWith("up/") ? base + v : v;
	}

	// ------------------------------------------------------------------ JSON and state helpers

	static JsonObject o(Object... kv) {
		JsonObject r = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], j(kv[i + 1]));
		return r;
	}

	static JsonElement j(Object v) {
		if (v == null) return new JsonPrimitive("");
		if (v instanceof JsonElement e) return e;
		if (v instanceof Double d && d == Math.rint(d)) return new JsonPrimitive(d.longValue());
		if (v instanceof Number n) return new JsonPrimitive(n);
		if (v instanceof Boolean b) return new JsonPrimitive(b);
		if (v instanceof Collection<?> c) {
			JsonArray a = new JsonArray();
			c.forEach(x -> a.add(j(x)));
			return a;
		}
		return new JsonPrimitive(v.toString());
	}

	/** A new object with the given space-separated keys copied from src. */
	static JsonObject pick(JsonObject src, String keys) {
		JsonObject r = new JsonObject();
		for (String k : keys.split(" ")) r.add(k, src.has(k) ? src.get(k) : new JsonPrimitive(""));
		return r;
	}

	static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static int n(JsonObject o, String k) {
		return (int) d(o, k);
	}

	static double d(JsonObject o, String k) {
		try {
			return Double.parseDouble(s(o, k));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static void inc(JsonObject o, String k, int by) {
		o.addProperty(k, n(o, k) + by);
	}

	static List<JsonObject> L(String name) {
		List<JsonObject> r = new ArrayList<>();
		db.getAsJsonArray(name).forEach(e -> r.add(e.getAsJsonObject()));
		return r;
	}

	static List<JsonObject> where(String name, Predicate<JsonObject> f) {
		return new ArrayList<>(L(name).stream().filter(f).toList());
	}

	static JsonObject find(String name, String key, String id) {
		return L(name).stream().filter(x -> s(x, key).equals(id) && !id.isEmpty()).findFirst().orElse(null);
	}

	static JsonObject add(String name, JsonObject row) {
		db.getAsJsonArray(name).add(row);
		return row;
	}

	static int nextId(String name, String key) {
		return L(name).stream().mapToInt(x -> n(x, key)).max().orElse(0) + 1;
	}

	static boolean has(JsonObject o, String arr, int v) {
		for (JsonElement e : o.getAsJsonArray(arr)) if (e.getAsInt() == v) return true;
		return false;
	}

	static <T> List<T> page(Params p, List<T> all) {
		int off = Math.max(0, p.i("offset", 0)), lim = p.i("limit", 20);
		if (lim <= 0 || lim > 100) lim = 20;
		return off >= all.size() ? List.of() : all.subList(off, Math.min(all.size(), off + lim));
	}

	static LocalDate day() {
		return today != null ? today : LocalDate.now();
	}

	static String now() {
		return day() + " " + LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
	}

	static String money(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
	}

	static String mask(String phone) {
		return phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
	}

	static JsonArray tags(String list) {
		return db.getAsJsonObject("tags").getAsJsonArray(list);
	}

	/** The canonical tag id for an id or display name ("" when empty, the input when unknown). */
	static String tagId(String list, String v) {
		for (JsonElement e : tags(list)) {
			JsonArray t = e.getAsJsonArray();
			if (t.get(0).getAsString().equals(v) || t.get(1).getAsString().equals(v)) return t.get(0).getAsString();
		}
		return v;
	}

	static String tagName(String list, String id) {
		for (JsonElement e : tags(list)) if (e.getAsJsonArray().get(0).getAsString().equals(id)) return e.getAsJsonArray().get(1).getAsString();
		return "";
	}

	/** True when the filter is absent or the list's catch-all (its first entry, for lists that have one). */
	static boolean all(String list, String v) {
		return v.isEmpty() || v.equals("0") && tagName(list, "0").length() > 0;
	}

	// ------------------------------------------------------------------ users

	static JsonObject user(int uid) {
		return find("users", "uid", String.valueOf(uid));
	}

	static JsonObject userByName(String name) {
		return L("users").stream().filter(u -> !name.isEmpty() && (s(u, "username").equals(name) || s(u, "phone").equals(name)))
				.findFirst().orElse(null);
	}

	static JsonObject me(Params p) {
		JsonObject u = user(p.i("uid", -1));
		need(u != null, 401, "请先登录");
		return u;
	}

	static int uidOf(Params p) {
		return p.i("uid", 0);
	}

	static int level(JsonObject u) {
		String l = s(u, "user_level");
		try {
			return Integer.parseInt(l.length() >= 2 ? l.substring(1) : l);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static JsonObject profile(JsonObject u) {
		int uid = n(u, "uid");
		return o("uid", uid, "avatar", s(u, "avatar"), "user_name", s(u, "user_name"), "pm_num", notices(uid).size(),
				"credit_tip_num", 0, "coin_number", n(u, "coin_number"), "credit", n(u, "credit"),
				"comment_number", where("reviews", r -> n(r, "uid") == uid).size(),
				"thread_number", where("threads", t -> n(t, "uid") == uid).size(),
				"age", tagName("age", s(u, "age_id")), "age_id", s(u, "age_id"), "sex", tagName("sex", s(u, "sex_id")),
				"sex_id", s(u, "sex_id"), "skin_type", tagName("skin", s(u, "skin_type_id")), "skin_type_id", s(u, "skin_type_id"),
				"user_level", s(u, "user_level"), "invitation_code", s(u, "invitation_code"));
	}

	static String nick(int uid) {
		return s(user(uid), "user_name");
	}

	static void author(JsonObject r, int uid) {
		JsonObject u = user(uid);
		r.addProperty("user_name", s(u, "user_name"));
		r.addProperty("avatar", s(u, "avatar"));
		r.addProperty("age", tagName("age", s(u, "age_id")));
		r.addProperty("skin_type", tagName("skin", s(u, "skin_type_id")));
		r.addProperty("user_level", s(u, "user_level"));
	}

	static void credit(JsonObject u, String why, int value) {
		inc(u, "credit", value);
		add("credit_log", o("uid", n(u, "uid"), "date", day().toString(), "name", why, "value", value));
	}

	static String newCode(JsonObject u, String purpose) {
		// The code is kept only in memory under the username and printed to stdout, and nothing is
		// sent to the phone. The masked number that resetPassword and exchange return is the only
		// sign of a message, so a test must read the code through lastCode.
		String code = String.format("%06d", RND.nextInt(1000000));
		codes.put(s(u, "username"), code);
		System.out.println("mjstub: " + purpose + " code for " + s(u, "username") + " (" + s(u, "phone") + "): " + code);
		return code;
	}

	static void checkCode(JsonObject u, String captcha) {
		String code = codes.get(s(u, "username"));
		need(code != null && code.equals(captcha), 400, "验证码错误");
		codes.remove(s(u, "username"));
	}

	static List<JsonObject> notices(int uid) {
		List<JsonObject> l = where("notices", x -> n(x, "uid") == 0 || n(x, "uid") == uid);
		l.sort(NEWEST);
		return l;
	}

	static void notify(int to, int from, String title, String content) {
		if (to != from && user(to) != null) add("notices", o("uid", to, "type", 2, "from_uid", from, "title", title, "content", content, "dateline", now()));
	}

	// ------------------------------------------------------------------ products

	static JsonObject product(String id) {
		return find("products", "product_id", id);
	}

	static List<JsonObject> sellers(JsonObject p) {
		List<JsonObject> r = new ArrayList<>();
		p.getAsJsonArray("sellers").forEach(e -> r.add(e.getAsJsonObject()));
		return r;
	}

	static double minPrice(JsonObject p) {
		return sellers(p).stream().mapToDouble(x -> d(x, "price")).min().orElse(-1);
	}

	static List<JsonObject> reviews(int pid) {
		List<JsonObject> l = where("reviews", r -> n(r, "product_id") == pid);
		l.sort(NEWEST);
		return l;
	}

	static double grade(JsonObject p) {
		List<JsonObject> rs = reviews(n(p, "product_id"));
		double sum = d(p, "grade") * 5 + rs.stream().mapToDouble(r -> d(r, "star_level")).sum();
		return Math.round(sum / (5 + rs.size()) * 2) / 2.0;
	}

	static int odds(JsonObject s) {
		int votes = n(s, "genuine") + n(s, "fake");
		return votes == 0 ? 0 : Math.round(100f * n(s, "genuine") / votes);
	}

	static JsonObject seller(JsonObject s) {
		String site = tagName("website", s(s, "website"));
		return o("pi_id", n(s, "pi_id"), "seller_logo", "img/site" + s(s, "website") + ".png", "seller_price", money(d(s, "price")),
				"seller_name", site, "product_odds", odds(s), "is_group_purchase_price", n(s, "group"),
				"goods_detail_url", "goods/" + n(s, "pi_id"), "tips", s(s, "tips"), "bar_color", n(s, "group") == 1 ? 1 : 2,
				"coin_number", n(s, "coin"), "remark", site, "website_id", s(s, "website"));
	}

	static JsonObject P(JsonObject p) {
		List<JsonObject> sl = sellers(p).stream().map(ApiServer::seller).toList();
		double mp = minPrice(p);
		int id = n(p, "product_id");
		return o("product_title", s(p, "product_title"), "product_id", id, "product_pic", "img/p" + id + ".png",
				"min_value", mp < 0 ? "暂无报价" : money(mp), "grade", grade(p), "buying_num", n(p, "buying_num"),
				"comment_num", reviews(id).size(), "seller_num", sl.size(), "seller_list", sl,
				"brand_id", s(p, "brand_id"), "category_id", s(p, "category_id"));
	}

	static double priceAt(JsonObject s, int i) {
		JsonArray t = s.getAsJsonArray("trend");
		return i < t.size() ? t.get(i).getAsDouble() : d(s, "price");
	}

	/** Price trend over the seed's dates plus today (the current price): the lowest offer per date. */
	static JsonObject trend(List<JsonObject> ss) {
		List<String> ds = new ArrayList<>();
		db.getAsJsonArray("trend_dates").forEach(e -> ds.add(e.getAsString()));
		ds.add(day().toString());
		List<JsonObject> data = new ArrayList<>();
		double lo = Double.MAX_VALUE, hi = 0;
		for (int i = 0; !ss.isEmpty() && i < ds.size(); i++) {
			final int k = i;
			double v = ss.stream().mapToDouble(x -> priceAt(x, k)).min().getAsDouble();
			lo = Math.min(lo, v);
			hi = Math.max(hi, v);
			data.add(o("date", ds.get(i), "price", money(v)));
		}
		return o("min_value", data.isEmpty() ? "" : money(lo), "max_value", data.isEmpty() ? "" : money(hi), "data", data);
	}

	static List<Double> ratios(List<JsonObject> rs, String list, String key) {
		List<Double> r = new ArrayList<>();
		for (JsonElement e : tags(list)) {
			String id = e.getAsJsonArray().get(0).getAsString();
			if (id.equals("0")) continue;
			long c = rs.stream().filter(x -> s(user(n(x, "uid")), key).equals(id)).count();
			r.add(rs.isEmpty() ? 0.0 : Math.round(1000.0 * c / rs.size()) / 1000.0);
		}
		return r;
	}

	static JsonObject summary(Params p) {
		JsonObject pr = found(product(p.s("product_id")), "商品不存在");
		List<JsonObject> rs = reviews(n(pr, "product_id"));
		JsonObject data = P(pr);
		data.add("price_trend_data", trend(sellers(pr)));
		data.add("comment_age_ratio", j(ratios(rs, "age", "age_id")));
		data.add("comment_skin_type_ratio", j(ratios(rs, "skin", "skin_type_id")));
		return o("data", data, "other_rating_number", String.valueOf(otherRatings(pr).size()));
	}

	static List<JsonObject> otherRatings(JsonObject pr) {
		String cat = s(pr, "category_id");
		return where("products", x -> x != pr && s(x, "category_id").equals(cat));
	}

	static String parentCategory(String sub) {
		for (JsonObject c : L("categories"))
			for (JsonElement e : c.getAsJsonArray("sub_category"))
				if (s(e.getAsJsonObject(), "category_id").equals(sub)) return s(c, "category_id");
		return "";
	}

	static JsonArray products(List<JsonObject> l) {
		JsonArray a = new JsonArray();
		l.forEach(x -> a.add(P(x)));
		return a;
	}

	static JsonObject search(Params p) {
		String cat = p.s("category_id"), site = tagId("website", p.s("website_id")), order = tagId("sort", p.s("order_id"));
		String price = tagId("price", p.s("price_id")), brand = p.s("brand_id"), effect = tagId("effect", p.s("effect_id"));
		String kw = p.s("keyword").toLowerCase();
		Stream<JsonObject> st = L("products").stream();
		if (!cat.isEmpty() && !cat.equals("0")) st = st.filter(x -> s(x, "category_id").equals(cat) || parentCategory(s(x, "category_id")).equals(cat));
		if (!all("website", site)) st = st.filter(x -> sellers(x).stream().anyMatch(sl -> s(sl, "website").equals(site)));
		if (!all("effect", effect)) st = st.filter(x -> x.getAsJsonArray("effects").contains(new JsonPrimitive(effect)));
		if (!brand.isEmpty() && !brand.equals("0")) st = st.filter(x -> s(x, "brand_id").equals(brand));
		if (!all("price", price)) {
			JsonArray range = null;
			for (JsonElement e : tags("price")) if (e.getAsJsonArray().get(0).getAsString().equals(price)) range = e.getAsJsonArray();
			need(range != null, 400, "未知的价格区间");
			double lo = range.get(2).getAsDouble(), hi = range.get(3).getAsDouble();
			st = st.filter(x -> minPrice(x) >= lo && minPrice(x) < hi);
		}
		if (!kw.isEmpty()) {
			st = st.filter(x -> s(x, "product_title").toLowerCase().contains(kw)
					|| s(find("brands", "id", s(x, "brand_id")), "pinyin").contains(kw));
			if (p.i("offset", 0) == 0) inc(db.getAsJsonObject("hot_keywords"), p.s("keyword"), 1);
		}
		if (order.equals("t2404")) st = st.filter(x -> sellers(x).stream().anyMatch(sl -> d(sl, "price") <= min(sl.getAsJsonArray("trend"))));
		if (order.equals("t2405")) st = st.filter(x -> sellers(x).stream().anyMatch(sl -> n(sl, "group") == 1));
		Comparator<JsonObject> cmp = switch (order) {
			case "t2401", "t2404", "t2405" -> Comparator.comparingDouble(x -> minPrice(x) < 0 ? 1e9 : minPrice(x));
			case "t2402" -> Comparator.comparingDouble((JsonObject x) -> minPrice(x)).reversed();
			case "t2403" -> BEST_GRADED;
			case "t2406" -> Comparator.comparingInt((JsonObject x) -> reviews(n(x, "product_id")).size()).reversed();
			default -> BEST_SELLING;
		};
		return o("data", products(page(p, st.sorted(cmp).toList())));
	}

	static double min(JsonArray a) {
		double m = Double.MAX_VALUE;
		for (JsonElement e : a) m = Math.min(m, e.getAsDouble());
		return m;
	}

	static JsonObject ranking(Params p) {
		String tag = tagId("classify_ranking", p.s("tag_id"));
		Comparator<JsonObject> cmp = switch (tag) {
			case "2" -> Comparator.comparingDouble((JsonObject x) -> grade(x)).thenComparingInt(x -> reviews(n(x, "product_id")).size());
			case "3" -> Comparator.comparingInt((JsonObject x) -> n(x, "product_id"));
			case "4" -> Comparator.comparingInt((JsonObject x) -> reviews(n(x, "product_id")).size()
					+ where("favorites", f -> s(f, "type").equals("product") && n(f, "id") == n(x, "product_id")).size() * 2
					+ n(x, "buying_num") / 100);
			default -> Comparator.comparingInt((JsonObject x) -> n(x, "buying_num"));
		};
		List<JsonObject> l = L("products");
		l.sort(cmp.reversed());
		return o("data", products(page(p, l)));
	}

	static JsonObject brands(Params p) {
		String kw = p.s("type").equals("keyword") ? p.s("keyword").toLowerCase() : "";
		Map<String, List<JsonObject>> groups = new TreeMap<>();
		for (JsonObject b : L("brands")) {
			if (!kw.isEmpty() && !(s(b, "name").toLowerCase().contains(kw) || s(b, "pinyin").contains(kw) || s(b, "shortpy").contains(kw))) continue;
			char c = Character.toUpperCase(s(b, "pinyin").charAt(0));
			groups.computeIfAbsent(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#", k -> new ArrayList<>())
					.add(b);
		}
		JsonObject g = new JsonObject();
		groups.forEach((k, v) -> g.add(k, j(v)));
		return o("brand", g);
	}

	static JsonObject findSeller(String piId) {
		for (JsonObject p : L("products")) for (JsonObject s : sellers(p)) if (s(s, "pi_id").equals(piId)) return s;
		return null;
	}

	static JsonObject productOf(JsonObject seller) {
		for (JsonObject p : L("products")) if (sellers(p).contains(seller)) return p;
		return null;
	}

	static JsonObject productItem(Params p) {
		JsonObject s = found(findSeller(p.s("pi_id")), "商家报价不存在");
		JsonObject pr = productOf(s);
		int uid = uidOf(p);
		if (p.s("action").equals("vote")) {
			JsonObject u = me(p);
			need(!has(s, "voters", uid), 403, "你已经投过票了");
			String v = p.s("param").toLowerCase();
			String key = v.equals("genuine") || v.equals("fake") ? v : "";
			need(!key.isEmpty(), 400, "请选择正品或假货");
			inc(s, key, 1);
			s.getAsJsonArray("voters").add(n(u, "uid"));
			return o("genuine_goods_num", n(s, "genuine"), "fake_goods_num", n(s, "fake"));
		}
		JsonArray tr = s.getAsJsonArray("trend");
		double last = tr.size() > 0 ? tr.get(tr.size() - 1).getAsDouble() : d(s, "price");
		int votes = n(s, "genuine") + n(s, "fake");
		String site = tagName("website", s(s, "website"));
		return o("data", o("pi_id", n(s, "pi_id"), "product_title", s(pr, "product_title"), "product_id", n(pr, "product_id"),
				"seller_logo", "img/site" + s(s, "website") + ".png", "is_group_purchase_price", n(s, "group"),
				"genuine_goods_num", n(s, "genuine"), "fake_goods_num", n(s, "fake"),
				"comment_number", where("reviews", r -> n(r, "product_id") == n(pr, "product_id") && s(r, "from_website").equals(s(s, "website"))).size(),
				"min_value", money(d(s, "price")), "product_odds", votes == 0 ? "" : odds(s) + "%",
				"product_odds_desc", votes == 0 ? "暂无投票" : n(s, "genuine") + "人认为是正品，" + n(s, "fake") + "人认为是假货",
				"send_rule", s(s, "send"), "price_trend_url", "goods/" + n(s, "pi_id"), "remark", site,
				"is_voted", has(s, "voters", uid) ? 1 : 0, "price_trend", (int) Math.signum(d(s, "price") - last),
				"price_trend_data", GSON.toJson(trend(List.of(s))), "goods_detail_url", "goods/" + n(s, "pi_id")));
	}

	static String goodsPage(String piId) {
		JsonObject s = findSeller(piId.replaceAll("\\D", ""));
		if (s == null) return "<html><body>not found</body></html>";
		// The goods page here is a fixed minimal HTML page with only the product title, the
		// website name and the current price. An id that matches no seller gives a plain "not
		// found" body with HTTP 200, not a 404.
		return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + s(productOf(s), "product_title") + "</h3><p>"
				+ tagName("website", s(s, "website")) + " ¥" + money(d(s, "price")) + "</p></body></html>";
	}

	static JsonObject review(JsonObject r) {
		JsonObject u = user(n(r, "uid"));
		JsonArray pics = new JsonArray();
		r.getAsJsonArray("pic").forEach(e -> pics.add(o("url", url(e.getAsString()), "thumbnail_url", url(e.getAsString()), "type", 1)));
		// Where it was bought, the only source a review row shows: the store, else the website.
		String site = tagName("website", s(r, "from_website"));
		String bought = !s(r, "from_store").isEmpty() ? s(r, "from_store") : site.isEmpty() ? s(r, "from_website") : site;
		return o("content", s(r, "content"), "dateline", s(r, "dateline"), "from_store", bought,
				"star_level", n(r, "star_level"), "comment_product", n(r, "comment_product"), "comment_service", n(r, "comment_service"),
				"comment_express", n(r, "comment_express"), "goods", n(r, "goods"), "uid", n(r, "uid"), "nick_name", s(u, "user_name"),
				"avatar", s(u, "avatar"), "age", tagName("age", s(u, "age_id")), "skin_type", tagName("skin", s(u, "skin_type_id")),
				"user_level", s(u, "user_level"), "pic", GSON.toJson(pics), "id", n(r, "id"));
	}

	static JsonObject detailMiddle(Params p) {
		JsonObject pr = found(product(p.s("product_id")), "商品不存在");
		int pid = n(pr, "product_id");
		if (p.s("action").equals("thread")) {
			List<JsonObject> ts = where("threads", t -> n(t, "product_id") == pid
					|| where("posts", q -> n(q, "tid") == n(t, "tid") && n(q, "product_id") == pid).size() > 0);
			ts.sort(NEWEST);
			return o("data", page(p, ts).stream().map(t -> T(t, uidOf(p))).toList());
		}
		String star = tagId("grade", p.s("star_id")), age = tagId("age", p.s("age_id")), skin = tagId("skin", p.s("skin_type_id"));
		String site = tagId("website", p.s("website_id"));
		List<JsonObject> rs = reviews(pid).stream().filter(r -> {
			JsonObject u = user(n(r, "uid"));
			return (all("grade", star) || s(r, "star_level").equals(star)) && (all("age", age) || s(u, "age_id").equals(age))
					&& (all("skin", skin) || s(u, "skin_type_id").equals(skin))
					&& (all("website", site) || boughtAt(r).equals(site));
		}).toList();
		return o("data", page(p, rs).stream().map(ApiServer::review).toList());
	}

	/** The website entry a review counts under: the review editor sends a typed website for the list's
	 *  entry before last, a typed store for its last entry. */
	static String boughtAt(JsonObject r) {
		String site = s(r, "from_website"), named = site.isEmpty() ? tagId("website", s(r, "from_store")) : site;
		if (!tagName("website", named).isEmpty()) return named;
		JsonArray l = tags("website");
		return l.get(l.size() - (site.isEmpty() ? 1 : 2)).getAsJsonArray().get(0).getAsString();
	}

	static JsonObject productMore(Params p) {
		JsonObject pr = found(product(p.s("product_id")), "商品不存在");
		List<JsonObject> l;
		if (p.s("action").equals("recommend")) {
			Set<JsonElement> eff = new HashSet<>();
			pr.getAsJsonArray("effects").forEach(eff::add);
			l = where("products", x -> x != pr && (s(x, "brand_id").equals(s(pr, "brand_id"))
					|| x.getAsJsonArray("effects").asList().stream().anyMatch(eff::contains)));
			l.sort(BEST_SELLING);
		} else {
			l = otherRatings(pr);
			l.sort(BEST_GRADED);
		}
		return o("data", products(page(p, l)));
	}

	static JsonObject writeReview(Params p) {
		JsonObject u = me(p);
		need(level(u) >= 3, 403, "等级达到L3才能发表点评");
		JsonObject pr = found(product(p.s("product_id").isEmpty() ? p.s("related_product_id") : p.s("product_id")), "商品不存在");
		JsonObject related = product(p.s("related_product_id"));
		need(!p.s("content").isEmpty(), 400, "请填写点评内容");
		JsonArray pics = new JsonArray();
		try {
			if (p.s("pic").startsWith("[")) JsonParser.parseString(p.s("pic")).getAsJsonArray().forEach(pics::add);
		} catch (JsonParseException ignored) {
			// a malformed picture list is dropped
		}
		JsonObject r = add("reviews", o("id", nextId("reviews", "id"), "product_id", n(pr, "product_id"), "uid", n(u, "uid"),
				"related_product_id", related == null ? 0 : n(related, "product_id"), "content", p.s("content"), "other_content", p.s("other_content"), "dateline", now(), "from_store", p.s("from_store"),
				"from_website", tagId("website", p.s("from_website")), "star_level", Math.max(0, Math.min(5, p.i("star_level", 5))),
				"comment_product", p.i("comment_product", 1), "comment_service", p.i("comment_service", 1),
				"comment_express", p.i("comment_express", 1), "goods", 0, "pic", pics, "voters", new JsonArray()));
		credit(u, "发表点评", 10);
		return o("id", n(r, "id"));
	}

	// ------------------------------------------------------------------ community

	static JsonArray pics(JsonArray urls) {
		JsonArray a = new JsonArray();
		urls.forEach(e -> a.add(o("url", e.getAsString(), "thumbnail_url", e.getAsString(), "type", 1)));
		return a;
	}

	static JsonArray picParam(Params p) {
		JsonArray a = new JsonArray();
		String v = p.s("pic");
		if (v.isEmpty()) return a;
		try {
			JsonParser.parseString(v).getAsJsonArray().forEach(e -> a.add(e.getAsString().replace(base, "")));
		} catch (RuntimeException e) {
			a.add(v.replace(base, ""));
		}
		return a;
	}

	static List<JsonObject> posts(int tid) {
		List<JsonObject> l = where("posts", q -> n(q, "tid") == tid);
		l.sort(Comparator.comparingInt(q -> n(q, "floor")));
		return l;
	}

	static List<JsonObject> replies(int pid) {
		return where("replies", r -> n(r, "pid") == pid);
	}

	static void attach(JsonObject r, JsonObject src) {
		JsonObject pr = n(src, "product_id") > 0 ? product(s(src, "product_id")) : null;
		if (pr != null) r.add("product", P(pr));
		r.add("pic", pics(src.getAsJsonArray("pic")));
	}

	static JsonObject T(JsonObject t, int viewer) {
		int tid = n(t, "tid");
		JsonObject r = o("tid", tid, "uid", n(t, "uid"), "pid", 0, "subject", s(t, "subject"), "content", s(t, "content"),
				"product_id", n(t, "product_id"), "views", n(t, "views"), "goods", t.getAsJsonArray("praisers").size(),
				"is_praised", has(t, "praisers", viewer) ? 1 : 0, "comment_number", posts(tid).size(), "dateline", s(t, "dateline"),
				"level_pic", "", "cid", n(t, "cid"), "type_id", s(t, "type_id"), "digest", n(t, "digest"));
		author(r, n(t, "uid"));
		attach(r, t);
		return r;
	}

	static JsonObject R(JsonObject post, JsonObject x) {
		int to = n(x, "to_uid");
		return o("content", s(x, "content"), "from_name", nick(n(x, "from_uid")), "to_name", to == 0 || to == n(post, "uid") ? "" : nick(to),
				"from_uid", n(x, "from_uid"), "to_uid", to, "dateline", s(x, "dateline"));
	}

	static JsonObject post(JsonObject q, int viewer) {
		List<JsonObject> rs = replies(n(q, "pid"));
		JsonObject r = o("pid", n(q, "pid"), "tid", n(q, "tid"), "uid", n(q, "uid"), "product_id", n(q, "product_id"),
				"dateline", s(q, "dateline"), "goods", q.getAsJsonArray("praisers").size(), "is_praised", has(q, "praisers", viewer) ? 1 : 0,
				"comment_number", rs.size(), "content", s(q, "content"), "reply_number", rs.size(), "floor_number", n(q, "floor"),
				"reply_data", rs.stream().limit(3).map(x -> R(q, x)).toList());
		author(r, n(q, "uid"));
		attach(r, q);
		return r;
	}

	static JsonObject channel(JsonObject c) {
		int id = n(c, "id");
		int moods = where("threads", t -> n(t, "cid") == id).stream().mapToInt(t -> n(t, "views")).sum();
		return o("id", id, "name", s(c, "name"), "moods", moods, "pic", s(c, "pic"), "remark", s(c, "remark"));
	}

	static Comparator<JsonObject> lastActivity() {
		return Comparator.comparing((JsonObject t) -> posts(n(t, "tid")).stream().map(q -> s(q, "dateline"))
				.max(String::compareTo).filter(x -> x.compareTo(s(t, "dateline")) > 0).orElse(s(t, "dateline"))).reversed();
	}

	static JsonObject threadList(Params p) {
		String cid = p.s("cid"), type = p.s("type_id"), kw = p.s("keyword");
		JsonObject ch = find("channels", "id", cid);
		need(cid.isEmpty() || ch != null, 404, "版块不存在");
		Stream<JsonObject> st = L("threads").stream();
		if (!cid.isEmpty()) st = st.filter(t -> s(t, "cid").equals(cid));
		if (p.s("digest").equals("1")) st = st.filter(t -> n(t, "digest") == 1);
		if (!type.isEmpty() && !type.equals("0")) st = st.filter(t -> s(t, "type_id").equals(type));
		if (!kw.isEmpty()) st = st.filter(t -> (s(t, "subject") + s(t, "content")).toLowerCase().contains(kw.toLowerCase()));
		List<JsonObject> l = st.sorted((p.s("order").equals("dateline") ? NEWEST : lastActivity())
				.thenComparing(Comparator.comparingInt((JsonObject t) -> n(t, "tid")).reversed())).toList();
		return o("channel", ch == null ? o("id", 0, "name", "全部", "moods", 0, "pic", "", "remark", "") : channel(ch),
				"types", db.get("thread_types"), "threads", page(p, l).stream().map(t -> T(t, uidOf(p))).toList());
	}

	static JsonObject userThreads(Params p) {
		JsonObject author = found(user(p.i("uid", -1)), "用户不存在");
		int viewer = parseInt(p.first("uid"));
		List<JsonObject> l = where("threads", t -> n(t, "uid") == n(author, "uid"));
		l.sort(NEWEST);
		return o("channel", o("id", 0, "name", s(author, "user_name"), "moods", 0, "pic", s(author, "avatar"), "remark", s(author, "user_level")),
				"types", new JsonArray(), "threads", page(p, l).stream().map(t -> T(t, viewer)).toList());
	}

	static int parseInt(String v) {
		try {
			return Integer.parseInt(v);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static JsonObject threadDetail(Params p) {
		int viewer = uidOf(p);
		if (p.s("action").equals("reply")) {
			JsonObject q = found(find("posts", "pid", p.s("pid")), "评论不存在");
			JsonObject t = find("threads", "tid", s(q, "tid"));
			return o("thread", T(t, viewer), "comment", post(q, viewer),
					"reply", page(p, replies(n(q, "pid"))).stream().map(x -> R(q, x)).toList());
		}
		JsonObject t = found(find("threads", "tid", p.s("tid")), "帖子不存在");
		if (p.i("offset", 0) == 0) inc(t, "views", 1);
		return topicPage(t, p, viewer);
	}

	/** The topic and a page of its comments: the detail's answer, also the answer to a posted comment. */
	static JsonObject topicPage(JsonObject t, Params p, int viewer) {
		return o("thread", T(t, viewer), "data", page(p, posts(n(t, "tid"))).stream().map(q -> post(q, viewer)).toList());
	}

	static JsonObject writeThread(Params p) {
		JsonObject u = me(p);
		int uid = n(u, "uid");
		String content = p.s("content");
		switch (p.s("action")) {
			case "thread" -> {
				need(level(u) >= 3, 403, "等级达到L3才能发帖");
				need(find("channels", "id", p.s("cid")) != null, 404, "版块不存在");
				need(!p.s("subject").isEmpty() && !content.isEmpty(), 400, "标题和内容不能为空");
				JsonObject pr = product(p.s("product_id"));
				int tid = nextId("threads", "tid");
				add("threads", o("tid", tid, "cid", p.i("cid", 0), "type_id", p.s("type_id"), "uid", uid, "subject", p.s("subject"),
						"content", content, "product_id", pr == null ? 0 : n(pr, "product_id"), "pic", picParam(p), "views", 0,
						"digest", 0, "dateline", now(), "praisers", new JsonArray()));
				return o("tid", tid);
			}
			case "comment" -> {
				JsonObject t = found(find("threads", "tid", p.s("tid")), "帖子不存在");
				JsonArray pic = picParam(p);
				JsonObject pr = product(p.s("product_id"));
				need(!content.isEmpty() || pic.size() > 0 || pr != null, 400, "评论内容不能为空");
				int pid = nextId("posts", "pid");
				int floor = posts(n(t, "tid")).stream().mapToInt(q -> n(q, "floor")).max().orElse(0) + 1;
				add("posts", o("pid", pid, "tid", n(t, "tid"), "uid", uid, "content", content, "product_id", pr == null ? 0 : n(pr, "product_id"),
						"pic", pic, "dateline", now(), "floor", floor, "praisers", new JsonArray()));
				notify(n(t, "uid"), uid, s(u, "user_name") + " 评论了你的帖子", content);
				return topicPage(t, p, uid);
			}
			case "reply" -> {
				JsonObject q = found(find("posts", "pid", p.s("pid")), "评论不存在");
				need(!content.isEmpty(), 400, "回复内容不能为空");
				int to = p.i("to_uid", n(q, "uid"));
				if (user(to) == null) to = n(q, "uid");
				add("replies", o("pid", n(q, "pid"), "from_uid", uid, "to_uid", to, "content", content, "dateline", now()));
				notify(to, uid, s(u, "user_name") + " 回复了你", content);
				return o("reply_number", replies(n(q, "pid")).size());
			}
			default -> throw new Fail(400, "未知的操作");
		}
	}

	static JsonObject praise(Params p) {
		JsonObject u = me(p);
		JsonObject target = find("posts", "pid", p.s("pid"));
		if (target == null) target = find("threads", "tid", p.s("pid").isEmpty() ? p.s("tid") : p.s("pid"));
		need(target != null, 404, "内容不存在");
		need(!has(target, "praisers", n(u, "uid")), 403, "你已经赞过了");
		target.getAsJsonArray("praisers").add(n(u, "uid"));
		return o("goods", target.getAsJsonArray("praisers").size(), "is_praised", 1);
	}

	static JsonObject threadSummary(JsonObject t) {
		JsonObject a = user(n(t, "uid"));
		return o("subject", s(t, "subject"), "tid", n(t, "tid"), "product_id", n(t, "product_id"), "user_name", s(a, "user_name"),
				"user_level", s(a, "user_level"), "views", n(t, "views"), "dateline", s(t, "dateline"));
	}

	// ------------------------------------------------------------------ account

	static JsonObject register(Params p) {
		String name = p.s("username"), pw = p.s("password"), code = p.s("friend_invitation_code");
		need(!name.isEmpty(), 400, "请输入用户名");
		need(pw.length() >= 6, 400, "密码至少6位");
		need(userByName(name) == null, 403, "该用户名已被注册");
		JsonObject inviter = code.isEmpty() ? null : find("users", "invitation_code", code.toUpperCase());
		need(code.isEmpty() || inviter != null, 400, "邀请码无效");
		int uid = nextId("users", "uid");
		JsonObject u = add("users", o("uid", uid, "username", name, "password", pw, "phone", name.matches("1\\d{10}") ? name : "",
				"user_name", name.contains("@") ? name.substring(0, name.indexOf('@')) : name, "avatar", "", "sex_id", "",
				"age_id", "", "skin_type_id", "", "user_level", "L1", "coin_number", inviter == null ? 0 : 50, "credit", 0,
				"invitation_code", String.format("MJ%04d", uid), "inviter", inviter == null ? 0 : n(inviter, "uid"),
				"checkin_last", "", "checkin_days", 0, "checkin_total", 0));
		if (inviter != null) inc(inviter, "coin_number", 100);
		return profile(u);
	}

	static JsonObject login(Params p) {
		JsonObject u = found(userByName(p.s("username")), "用户不存在");
		need(s(u, "password").equals(p.s("password")), 403, "密码错误");
		return profile(u);
	}

	static JsonObject resetPassword(Params p) {
		JsonObject u = found(userByName(p.s("username")), "该账号未注册");
		if (p.s("step").equals("2")) {
			need(p.s("password").length() >= 6, 400, "密码至少6位");
			checkCode(u, p.s("captcha"));
			u.addProperty("password", p.s("password"));
			return o("uid", n(u, "uid"));
		}
		need(!s(u, "phone").isEmpty(), 400, "该账号没有绑定手机号");
		newCode(u, "reset-password");
		return o("message", mask(s(u, "phone")));
	}

	static JsonObject personProfile(Params p) {
		JsonObject u = me(p);
		if (p.s("type").equals("write")) {
			if (!p.s("nick_name").isEmpty()) {
				need(L("users").stream().noneMatch(x -> x != u && s(x, "user_name").equals(p.s("nick_name"))), 403, "昵称已被使用");
				u.addProperty("user_name", p.s("nick_name"));
			}
			JsonArray pic = picParam(p);
			if (pic.size() > 0) u.addProperty("avatar", pic.get(0).getAsString());
			if (!p.s("sex").isEmpty()) u.addProperty("sex_id", tagId("sex", p.s("sex")));
			if (!p.s("skin_type_id").isEmpty()) u.addProperty("skin_type_id", tagId("skin", p.s("skin_type_id")));
			if (!p.s("age_id").isEmpty()) u.addProperty("age_id", tagId("age", p.s("age_id")));
		}
		return profile(u);
	}

	static JsonObject checkin(Params p) {
		JsonObject u = me(p);
		LocalDate d = day();
		boolean done = s(u, "checkin_last").equals(d.toString());
		if (p.s("action").equals("checkin")) {
			need(!done, 403, "今天已经签到过了，明天再来吧");
			int days = s(u, "checkin_last").equals(d.minusDays(1).toString()) ? n(u, "checkin_days") + 1 : 1;
			u.addProperty("checkin_last", d.toString());
			u.addProperty("checkin_days", days);
			inc(u, "checkin_total", 1);
			credit(u, "签到", checkinCredits(days));
			done = true;
		}
		boolean streak = s(u, "checkin_last").equals(d.toString()) || s(u, "checkin_last").equals(d.minusDays(1).toString());
		int days = streak ? n(u, "checkin_days") : 0;
		int gained = checkinCredits(done ? days : days + 1);
		return o("tips", "已连续签到" + days + "天，" + (done ? "明天签到可得" + checkinCredits(days + 1) : "今天签到可得" + gained) + "积分",
				"alert", done ? "签到成功，获得" + gained + "积分" : "", "consecutive_days_number", days,
				"total_days_number", n(u, "checkin_total"), "credits", gained, "is_checkin", done, "credit", n(u, "credit"));
	}

	static int checkinCredits(int day) {
		return 5 + Math.min(Math.max(day, 1) - 1, 5);
	}

	// ------------------------------------------------------------------ trials and exchanges

	static JsonObject trial(JsonObject t, int uid) {
		JsonObject r = pick(t, "product_id product_pic product_title price grade total_number deadline description");
		r.addProperty("comment_number", reviews(n(t, "product_id")).size());
		r.addProperty("apply_number", t.getAsJsonArray("applicants").size());
		r.addProperty("is_applied", has(t, "applicants", uid) ? 1 : 0);
		return r;
	}

	static boolean open(JsonObject t) {
		return n(t, "total_number") > 0 && s(t, "deadline").compareTo(day().toString()) >= 0;
	}

	static JsonObject applyTrial(Params p) {
		JsonObject u = me(p);
		JsonObject t = found(find("trials", "product_id", p.s("product_id")), "试用不存在");
		need(open(t), 403, "本期试用已结束");
		need(!has(t, "applicants", n(u, "uid")), 403, "你已经申请过了");
		need(!p.s("address").isEmpty(), 400, "请填写申请内容");
		t.getAsJsonArray("applicants").add(n(u, "uid"));
		add("trial_apps", o("uid", n(u, "uid"), "product_id", n(t, "product_id"), "address", p.s("address"), "dateline", now()));
		return o("apply_number", String.valueOf(t.getAsJsonArray("applicants").size()));
	}

	static JsonObject exchangeItem(JsonObject x) {
		return merge(pick(x, "product_id product_title product_pic coin_number remaining_number description dateline"),
				o("comment_number", reviews(n(x, "product_id")).size()));
	}

	static JsonObject exchange(Params p) {
		JsonObject u = me(p);
		JsonObject x = found(find("exchanges", "product_id", p.s("id")), "兑换商品不存在");
		need(n(x, "remaining_number") > 0, 403, "已经兑换完了");
		need(n(u, "coin_number") >= n(x, "coin_number"), 403, "美币不足，还差" + (n(x, "coin_number") - n(u, "coin_number")) + "美币");
		if (!p.s("step").equals("2")) {
			need(!s(u, "phone").isEmpty(), 400, "请先绑定手机号");
			newCode(u, "exchange");
			return o("uid", n(u, "uid"), "id", n(x, "product_id"), "message", mask(s(u, "phone")));
		}
		checkCode(u, p.s("captcha"));
		inc(u, "coin_number", -n(x, "coin_number"));
		inc(x, "remaining_number", -1);
		add("exchange_log", o("uid", n(u, "uid"), "product_id", n(x, "product_id"), "dateline", now()));
		add("consumed_log", o("uid", n(u, "uid"), "dateline", now(), "consumed_item", s(x, "product_title"), "coin_num", n(x, "coin_number")));
		return o("uid", n(u, "uid"), "id", n(x, "product_id"), "message", "兑换成功", "coin_number", n(u, "coin_number"));
	}

	static JsonObject recharge(Params p) {
		JsonObject u = me(p);
		int uid = n(u, "uid");
		if (!p.s("action").equals("check_code")) {
			return o("data", page(p, mine("recharge_log", uid)).stream().map(r -> pick(r, "dateline amount coin_number status mobile")).toList());
		}
		need(p.s("mobile").matches("1\\d{10}"), 400, "请输入正确的手机号码");
		need(p.s("amount").equals("50") || p.s("amount").equals("100"), 400, "充值金额只能是50或100元");
		// A top-up here only takes 10 coins per yuan from the account. It then writes a recharge
		// row with status 1 and a consumed row, and nothing is charged to or sent to the mobile
		// number.
		int coins = Integer.parseInt(p.s("amount")) * 10;
		need(n(u, "coin_number") >= coins, 403, "美币不足，充值" + p.s("amount") + "元需要" + coins + "美币");
		inc(u, "coin_number", -coins);
		String at = now();
		add("recharge_log", o("uid", uid, "dateline", at, "amount", p.s("amount"), "coin_number", coins, "status", 1, "mobile", p.s("mobile")));
		add("consumed_log", o("uid", uid, "dateline", at, "consumed_item", "手机充值", "coin_num", coins));
		return o("coin_number", n(u, "coin_number"));
	}

	static List<JsonObject> invites(int uid) {
		return where("users", x -> n(x, "inviter") == uid).stream().map(x -> o("friend_account", mask(s(x, "username")),
				"friend_award_num", 50, "my_award_num", 100, "status", 1)).toList();
	}

	static List<JsonObject> mine(String list, int uid) {
		List<JsonObject> l = where(list, x -> n(x, "uid") == uid);
		l.sort(NEWEST);
		return l;
	}

	static JsonObject barcodePhoto(Params p) {
		byte[] pic = p.files.get("pic");
		need(pic != null && pic.length > 0, 400, "请选择图片");
		String path = store(pic);
		add("barcode_photos", o("uid", uidOf(p), "url", path, "dateline", now()));
		return o("url", path);
	}

	// ------------------------------------------------------------------ dispatch

	static JsonObject action(String a, Params p) {
		JsonObject home = db.getAsJsonObject("home");
		return switch (a) {
			case "appHome" -> pick(home, "ads like category");
			case "appProductExchangeList" -> o("ads", page(p, L("exchanges")).stream().map(ApiServer::exchangeItem).toList());
			case "appProductExchangeDetail" -> exchangeItem(found(find("exchanges", "product_id", p.s("id")), "兑换商品不存在"));
			case "appProductExchange" -> exchange(p);
			case "appProductTrialList" -> o("ads", page(p, L("trials")).stream().map(t -> trial(t, uidOf(p))).toList());
			case "appProductTrialDetail" -> trial(found(find("trials", "product_id", p.s("id").isEmpty() ? p.s("product_id") : p.s("id")), "试用不存在"), uidOf(p));
			case "appProductTrial" -> applyTrial(p);
			case "appProductBrand" -> brands(p);
			case "appProductItem" -> productItem(p);
			case "appProductIndex", "appProductDetail" -> summary(p);
			case "appProductDetailMiddle" -> detailMiddle(p);
			case "appProductMore" -> productMore(p);
			case "appProductComment" -> writeReview(p);
			case "appProductRanking" -> ranking(p);
			case "appProductMenu" -> o("data", db.get("categories"));
			case "appProductSearch" -> search(p);
			case "appProductHotSearchKeyword" -> {
				List<Map.Entry<String, JsonElement>> l = new ArrayList<>(db.getAsJsonObject("hot_keywords").entrySet());
				l.sort(Comparator.comparingInt((Map.Entry<String, JsonElement> e) -> e.getValue().getAsInt()).reversed());
				int lim = p.i("limit", 10);
				yield o("data", l.stream().limit(lim > 0 ? lim : 10).map(Map.Entry::getKey).toList());
			}
			case "appBarcodeReading" -> {
				String code = p.s("barcode");
				need(!code.isEmpty(), 400, "条形码为空");
				yield o("data", products(where("products", x -> s(x, "barcode").equals(code))));
			}
			case "appMemberSharing" -> share(p);
			case "appUcenterRegister" -> register(p);
			case "appUcenterLogin" -> login(p);
			case "appUcenterResetPassword" -> resetPassword(p);
			case "appUcenterPersonProfile" -> personProfile(p);
			case "appUcenterIndex" -> profile(me(p));
			case "appUcenterMyComment" -> o("data", page(p, mine("reviews", n(me(p), "uid"))).stream().map(r -> {
				JsonObject x = pick(product(s(r, "product_id")), "product_title product_id");
				x.addProperty("product_pic", "img/p" + s(x, "product_id") + ".png");
				x.add("goods_num", r.get("goods"));
				return merge(x, pick(r, "content dateline"));
			}).toList());
			case "appUcenterThread" -> {
				int uid = n(me(p), "uid");
				List<JsonObject> l = p.s("type").equals("2")
						? where("threads", t -> n(t, "uid") != uid && posts(n(t, "tid")).stream().anyMatch(q -> n(q, "uid") == uid
						|| replies(n(q, "pid")).stream().anyMatch(r -> n(r, "from_uid") == uid)))
						: mine("threads", uid);
				yield o("data", page(p, l).stream().map(ApiServer::threadSummary).toList());
			}
			case "appUcenterFavorite" -> favorite(p);
			case "appUcenterTrial" -> o("data", page(p, mine("trial_apps", n(me(p), "uid"))).stream().map(x -> {
				JsonObject t = find("trials", "product_id", s(x, "product_id"));
				return merge(pick(t, "product_title product_pic grade product_id"), o("min_value", s(t, "price"), "status", open(t) ? "审核中" : "已结束", "dateline", s(x, "dateline")));
			}).toList());
			case "appUcenterProductExchange" -> o("data", page(p, mine("exchange_log", n(me(p), "uid"))).stream()
					.map(x -> merge(exchangeItem(find("exchanges", "product_id", s(x, "product_id"))), pick(x, "dateline"))).toList());
			case "appUcenterNotice", "appUcenterMessage" -> o("data", page(p, notices(n(me(p), "uid"))).stream().map(x -> {
				JsonObject f = user(n(x, "from_uid"));
				return merge(pick(x, "type title content dateline"), o("avatar", s(f, "avatar"), "user_name", s(f, "user_name"),
						"user_age", tagName("age", s(f, "age_id")), "skin_type", tagName("skin", s(f, "skin_type_id")), "user_level", s(f, "user_level")));
			}).toList());
			case "appUcenterMyCoin" -> {
				JsonObject u = me(p);
				int uid = n(u, "uid");
				int buying = where("buying_awards", x -> n(x, "uid") == uid && n(x, "status") == 1).stream().mapToInt(x -> n(x, "award_num")).sum();
				int inviting = invites(uid).stream().mapToInt(x -> n(x, "my_award_num")).sum();
				int consumed = mine("consumed_log", uid).stream().mapToInt(x -> n(x, "coin_num")).sum();
				yield o("buying_award_num", "" + buying, "inviting_award_num", "" + inviting, "consumed_num", "" + consumed, "remaining_num", s(u, "coin_number"));
			}
			case "appUcenterCreditLog" -> {
				JsonObject u = me(p);
				Map<String, List<JsonObject>> days = new TreeMap<>(Comparator.reverseOrder());
				where("credit_log", c -> n(c, "uid") == n(u, "uid")).forEach(c -> days.computeIfAbsent(s(c, "date"), k -> new ArrayList<>())
						.add(o("name", s(c, "name"), "value", n(c, "value"))));
				List<JsonObject> l = new ArrayList<>();
				days.forEach((k, v) -> l.add(o("dateline", k, "item", v)));
				yield o("total_credit_num", s(u, "credit"), "data", page(p, l));
			}
			case "appUcenterCheckin" -> checkin(p);
			case "appUcenterBuyingAwardLog" -> o("data", page(p, where("buying_awards", x -> n(x, "uid") == n(me(p), "uid"))).stream()
					.map(x -> pick(x, "order_no trading_amount award_num status")).toList());
			case "appUcenterInvitingAwardLog" -> o("data", page(p, invites(n(me(p), "uid"))));
			case "appUcenterConsumedLog" -> o("data", page(p, mine("consumed_log", n(me(p), "uid"))).stream()
					.map(x -> pick(x, "dateline consumed_item coin_num")).toList());
			case "appUcenterRechargeLog" -> recharge(p);
			case "appCommunityThreadChannel" -> o("ads", home.getAsJsonArray("ads").asList().stream()
							.filter(x -> s(x.getAsJsonObject(), "app_page_id").startsWith("7-")).toList(),
					"channels", L("channels").stream().map(ApiServer::channel).toList());
			case "appCommunityThreadList" -> threadList(p);
			case "appCommunityThreadDetail" -> threadDetail(p);
			case "appCommunityThread" -> writeThread(p);
			case "appCommunityThreadPraising" -> praise(p);
			case "appCommunityUserThread" -> userThreads(p);
			case "appCommunityThreadRepor" -> {
				found(find("threads", "tid", p.s("tid")), "帖子不存在");
				add("reports", o("uid", n(me(p), "uid"), "tid", p.i("tid", 0), "channel", p.s("channel"), "dateline", now()));
				yield new JsonObject();
			}
			case "appCommunityTopicList" -> {
				List<JsonObject> l = L("products");
				l.sort(BEST_SELLING);
				yield o("ads", home.get("ads"), "data", products(page(p, l)));
			}
			default -> throw new Fail(404, "未知的接口: " + a);
		};
	}

	static JsonObject found(JsonObject x, String msg) {
		need(x != null, 404, msg);
		return x;
	}

	static JsonObject merge(JsonObject a, JsonObject b) {
		b.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
		return a;
	}

	static JsonObject share(Params p) {
		JsonObject u = user(uidOf(p));
		add("shares", merge(pick(p.json(), "uid sharing_channel type item_id platform"), o("dateline", now())));
		boolean award = u != null && where("credit_log", c -> n(c, "uid") == n(u, "uid") && s(c, "name").equals("分享")
				&& s(c, "date").equals(day().toString())).isEmpty();
		if (award) credit(u, "分享", 2);
		return o("credits", award ? 2 : 0);
	}

	static JsonObject favorite(Params p) {
		int uid = n(me(p), "uid");
		String type = p.s("type"), id = p.s("id");
		need(type.equals("product") || type.equals("thread"), 400, "未知的收藏类型");
		if (p.s("doing").equals("write")) {
			found(type.equals("product") ? product(id) : find("threads", "tid", id), "收藏的内容不存在");
			if (where("favorites", f -> n(f, "uid") == uid && s(f, "type").equals(type) && s(f, "id").equals(id)).isEmpty())
				add("favorites", o("uid", uid, "type", type, "id", parseInt(id), "dateline", now()));
			return new JsonObject();
		}
		List<JsonObject> l = page(p, mine("favorites", uid).stream().filter(f -> s(f, "type").equals(type)).toList());
		return o("data", l.stream().map(f -> type.equals("product") ? P(product(s(f, "id"))) : threadSummary(find("threads", "tid", s(f, "id")))).toList());
	}
}
