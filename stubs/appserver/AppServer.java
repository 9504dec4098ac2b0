// Stand-in for the app's own server (BASE_URL): a small in-memory HTTP server on this machine that speaks the app's encrypted envelope.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import next.smart.aijump.http.utils.HttpDataUtils;

/**
 * Stand-in for the app's own server (BASE_URL), which can't be had here: a small HTTP server on this
 * machine that speaks the app's encrypted envelope and does the work of each endpoint. Requests come as
 * {"data":"hex"} (user/updateInfo: multipart with a bare-hex "data" part); answers are
 * {"data":"hex","error":n} that decrypt to {"error":n,"message":"…","data":…}. The config and the
 * payment items come from data.json beside this file. Users, tokens, SMS codes, sport records, events
 * and orders live in memory. Sign-in and billing are plain: no user is VIP and no order is ever paid;
 * restore and free trial are refused; only {@link #makeVip(int)}, a test's own call, makes a user VIP.
 * Run: mvn -q compile exec:java -Dexec.mainClass=appserver.AppServer [-Dappserver.port=8080]
 */
public class AppServer {
  public static final String PATH = "/homefitness/";

  static class Account {
    int id;
    String name;
    String phone;
    String birthday;
    String header;
    int isVip;
    long etm;
    final List<Map<String, Object>> sport = new ArrayList<>();
  }

  private final Gson gson = new Gson();
  private final JsonObject data;
  private final JsonObject initialConfig;
  private HttpServer server;
  private final Map<String, byte[]> avatars = new java.util.concurrent.ConcurrentHashMap<>();
  private final Map<String, Account> sessions = new HashMap<>();
  private final Map<String, Account> devices = new HashMap<>();
  private final Map<String, Account> phones = new HashMap<>();
  private final Map<Integer, Account> accounts = new HashMap<>();
  private final Map<String, String> smsCodes = new HashMap<>();
  public final List<String> events = new ArrayList<>();
  public final List<Map<String, Object>> orders = new ArrayList<>();
  private final SecureRandom random = new SecureRandom();
  private int nextId = 10000;

  public AppServer(int port) throws IOException {
    String file = System.getProperty("aijump.serverData", "stubs/appserver/data.json");
    data = JsonParser.parseString(new String(Files.readAllBytes(new File(file).toPath()),
        StandardCharsets.UTF_8)).getAsJsonObject();
    initialConfig = data.getAsJsonObject("config").deepCopy();
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext(PATH, this::handle);
    server.start();
  }

  /** Starts a server on a free port and points the app's BASE_URL setting at it. */
  public static AppServer startForApp() throws IOException {
    AppServer s = new AppServer(0);
    System.setProperty("aijump.baseUrl", s.baseUrl());
    return s;
  }

  public static void main(String[] args) throws IOException {
    AppServer s = new AppServer(Integer.getInteger("appserver.port", 8080));
    System.out.println("[appserver] listening at " + s.baseUrl());
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
  }

  public void stop() {
    server.stop(0);
  }

  /** Serves again on the same port after {@link #stop()}, keeping every user and session. */
  public void restart() throws IOException {
    server = HttpServer.create(server.getAddress(), 0);
    server.createContext(PATH, this::handle);
    server.start();
  }

  /** Forgets every user, session, code, event and order: a test's fresh start. */
  public synchronized void reset() {
    sessions.clear();
    devices.clear();
    phones.clear();
    accounts.clear();
    smsCodes.clear();
    events.clear();
    orders.clear();
    data.add("config", initialConfig.deepCopy());
  }

  /** A test's own change of one config flag (e.g. payLogin), until the next reset. */
  public synchronized void setConfig(String key, int value) {
    data.getAsJsonObject("config").addProperty(key, value);
  }

  /** The only way to make a user VIP: a test's own call. */
  public synchronized void makeVip(int userId) {
    Account a = accounts.get(userId);
    a.isVip = 1;
    a.etm = System.currentTimeMillis() + 365L * 24 * 3600 * 1000;
  }

  /** The last SMS code sent to a phone, as the server's log shows it. */
  public synchronized String smsCode(String phone) {
    return smsCodes.get(phone);
  }

  /** A sport record that the user of this phone saved earlier (as user/saveSport keeps it): a test's own call. */
  public synchronized void addSport(String phone, String sportData, long sportDay, long sportTime) {
    Account a = phones.computeIfAbsent(phone, this::newAccount);
    Map<String, Object> s = new LinkedHashMap<>();
    s.put("accountId", accountId(a));
    s.put("createTime", String.valueOf(System.currentTimeMillis()));
    s.put("id", a.sport.size() + 1);
    s.put("sportData", sportData);
    s.put("sportDay", sportDay);
    s.put("sportTime", sportTime);
    a.sport.add(s);
  }

  private void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath().substring(PATH.length());
    byte[] out;
    if (path.startsWith("avatar/")) {
      out = avatars.get(path.substring("avatar/".length()));
      ex.sendResponseHeaders(out != null ? 200 : 404, out != null ? out.length : -1);
      if (out != null) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
      ex.close();
      return;
    }
    int error = 0;
    String message = "";
    Object payload = null;
    try {
      byte[] body = readAll(ex.getRequestBody());
      String type = ex.getRequestHeaders().getFirst("Content-Type");
      String auth = ex.getRequestHeaders().getFirst("Authorization");
      synchronized (this) {
        payload = serve(path, type, body, auth);
      }
    } catch (Refused r) {
      error = r.code;
      message = r.getMessage();
    } catch (Exception e) {
      error = 500;
      message = "server error: " + e;
    }
    Map<String, Object> inner = new LinkedHashMap<>();
    inner.put("error", error);
    inner.put("message", message);
    inner.put("data", payload);
    Map<String, Object> outer = new LinkedHashMap<>();
    String key = HttpDataUtils.INSTANCE.getRequestKey();
    outer.put("data", HttpDataUtils.INSTANCE.toHexString(
        HttpDataUtils.INSTANCE.encrypt(gson.toJson(inner), key)));
    outer.put("error", error);
    out = gson.toJson(outer).getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    ex.sendResponseHeaders(200, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  static class Refused extends Exception {
    final int code;

    Refused(int code, String message) {
      super(message);
      this.code = code;
    }
  }

  /** Opens the request envelope: the bean JSON the app sent, and its device query. */
  private JsonObject[] open(String hex) {
    JsonObject entry = JsonParser.parseString(
        HttpDataUtils.INSTANCE.decrypt(hex, HttpDataUtils.INSTANCE.getRequestKey())).getAsJsonObject();
    JsonElement bean = JsonParser.parseString(entry.get("data").getAsString());
    JsonObject query = JsonParser.parseString(entry.get("query").getAsString()).getAsJsonObject();
    return new JsonObject[] {bean.isJsonObject() ? bean.getAsJsonObject() : new JsonObject(), query};
  }

  private Object serve(String path, String type, byte[] body, String auth) throws Exception {
    Map<String, byte[]> parts = new HashMap<>();
    JsonObject[] req;
    if (type != null && type.startsWith("multipart/")) {
      // The app's Content-Type may carry two boundary parameters: its body uses the last one.
      String boundary = type.substring(type.lastIndexOf("boundary=") + 9).trim();
      parts = multipart(body, boundary);
      req = open(new String(parts.get("data"), StandardCharsets.UTF_8).trim());
    } else {
      req = open(JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
          .getAsJsonObject().get("data").getAsString());
    }
    JsonObject bean = req[0];
    if (path.equals("user/login")) {
      // A device signed in by phone names its account (acid); otherwise the device's own account.
      String device = str(req[1], "ai");
      String acid = str(req[1], "acid");
      Account a = acid.startsWith("acc") ? accounts.get(Integer.valueOf(acid.substring(3))) : null;
      if (a == null) a = devices.get(device);
      if (a == null) {
        a = newAccount(null);
        devices.put(device, a);
      }
      String token = UUID.randomUUID().toString().replace("-", "");
      sessions.put(token, a);
      Map<String, Object> t = new LinkedHashMap<>();
      t.put("accessToken", token);
      t.put("tokenType", "Bearer");
      return t;
    }
    String token = auth == null ? "" : auth.replaceFirst("^\\S+\\s+", "").trim();
    Account a = sessions.get(token);
    if (a == null) {
      throw new Refused(401, "Please sign in again");
    }
    switch (path) {
      case "config/configinfo":
        return data.get("config");
      case "config/getpayment":
        return data.get("payment");
      case "user/info":
        return info(a);
      case "advert/addevent":
        events.add(bean.toString());
        return new JsonObject();
      case "sms/sendcode": {
        String phone = str(bean, "phone");
        if (!phone.matches("1\\d{10}")) throw new Refused(1, "Invalid phone number");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[appserver] SMS code for " + phone + ": " + code);
        return new JsonObject();
      }
      case "user/smslogin": {
        String phone = str(bean, "phone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(str(bean, "inputCode"))) {
          throw new Refused(2, "Wrong verification code");
        }
        smsCodes.remove(phone);
        Account p = phones.get(phone);
        if (p == null) {
          p = newAccount(phone);
          phones.put(phone, p);
        }
        sessions.put(token, p);
        return new JsonObject();
      }
      case "user/signIn": {
        if (a.phone == null || !a.phone.equals(str(bean, "externalUserId"))) {
          throw new Refused(3, "Not signed in by phone");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("accountId", accountId(a));
        return r;
      }
      case "user/signOut":
      case "user/destoryaccount":
        if (path.equals("user/destoryaccount") && a.phone != null) {
          phones.remove(a.phone);
          accounts.remove(a.id);
        }
        sessions.put(token, deviceOf(a, req[1]));
        return new JsonObject();
      case "user/saveSport": {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("accountId", accountId(a));
        s.put("createTime", String.valueOf(System.currentTimeMillis()));
        s.put("id", a.sport.size() + 1);
        s.put("sportData", str(bean, "sportData"));
        s.put("sportDay", bean.get("sportDay").getAsLong());
        s.put("sportTime", bean.get("sportTime").getAsLong());
        a.sport.add(s);
        return new JsonObject();
      }
      case "user/getSport": {
        long from = bean.get("startDay").getAsLong();
        long to = bean.get("endDay").getAsLong();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> s : a.sport) {
          long day = (Long) s.get("sportDay");
          if (day >= from && day <= to) found.add(s);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("sport", found);
        return r;
      }
      case "user/updateInfo": {
        String nickname = str(bean, "nickname");
        if (!nickname.isEmpty()) a.name = nickname;
        String birthday = str(bean, "birthday");
        if (!birthday.isEmpty()) a.birthday = birthday;
        byte[] file = parts.get("file");
        if (file != null && file.length > 0) {
          String name = a.id + "-" + System.nanoTime() + ".img";
          avatars.put(name, file);
          a.header = baseUrl() + "avatar/" + name;
        }
        return new JsonObject();
      }
      case "order/createorder":
        return order(a, bean.get("rechargeItemId").getAsInt(), bean.get("paymentId").getAsInt());
      case "order/receipt-refresh":
        throw new Refused(4, "No purchase to restore");
      case "user/adfreeTrial":
        throw new Refused(5, "The free trial is not available");
      default:
        throw new Refused(404, "Unknown endpoint " + path);
    }
  }

  private Account newAccount(String phone) {
    Account a = new Account();
    a.id = nextId++;
    a.name = "User" + a.id;
    a.phone = phone;
    accounts.put(a.id, a);
    return a;
  }

  private Account deviceOf(Account a, JsonObject query) {
    Account d = devices.get(str(query, "ai"));
    return d != null ? d : a;
  }

  private static String accountId(Account a) {
    return "acc" + a.id;
  }

  private Map<String, Object> info(Account a) {
    Map<String, Object> u = new LinkedHashMap<>();
    u.put("etm", a.etm);
    u.put("header", a.header);
    u.put("id", a.id);
    u.put("isVip", a.isVip);
    u.put("isTrialVip", 0);
    u.put("name", a.name);
    u.put("ph", a.phone);
    u.put("birthday", a.birthday);
    u.put("accountId", a.phone == null ? null : accountId(a));
    return u;
  }

  /** Creates an order that is never paid, in the form of the chosen payment method. */
  private Map<String, Object> order(Account a, int itemId, int paymentId) throws Exception {
    JsonObject item = null;
    for (JsonElement e : data.getAsJsonObject("payment").getAsJsonArray("rechargeItem")) {
      if (e.getAsJsonObject().get("id").getAsInt() == itemId) item = e.getAsJsonObject();
    }
    boolean known = false;
    for (JsonElement e : data.getAsJsonObject("payment").getAsJsonArray("paymentList")) {
      known |= e.getAsJsonObject().get("id").getAsInt() == paymentId;
    }
    if (item == null || !known) throw new Refused(6, "Unknown product or payment method");
    String orderId = "O" + System.currentTimeMillis() + a.id;
    Map<String, Object> o = new LinkedHashMap<>();
    o.put("orderId", orderId);
    o.put("userId", a.id);
    o.put("itemId", itemId);
    o.put("paymentId", paymentId);
    o.put("state", "created");
    orders.add(o);
    Map<String, Object> r = new LinkedHashMap<>();
    if (paymentId == 1) {
      r.put("body", "out_trade_no=" + orderId + "&total_amount=" + item.get("cost").getAsString()
          + "&subject=" + item.get("name").getAsString());
      r.put("oId", orderId);
    } else {
      String nonce = Long.toHexString(random.nextLong());
      String ts = String.valueOf(System.currentTimeMillis() / 1000);
      r.put("appid", data.get("wechatAppId").getAsString());
      r.put("partnerid", data.get("wechatPartnerId").getAsString());
      r.put("prepayid", "wxprepay" + orderId);
      r.put("package", "Sign=WXPay");
      r.put("noncestr", nonce);
      r.put("timestamp", ts);
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      r.put("sign", HttpDataUtils.INSTANCE.toHexString(
          md.digest((orderId + nonce + ts).getBytes(StandardCharsets.UTF_8))));
    }
    return r;
  }

  private static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    in.transferTo(out);
    return out.toByteArray();
  }

  /** Splits a multipart/form-data body into its named parts. */
  private static Map<String, byte[]> multipart(byte[] body, String boundary) {
    Map<String, byte[]> parts = new HashMap<>();
    String text = new String(body, StandardCharsets.ISO_8859_1);
    for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
      int split = part.indexOf("\r\n\r\n");
      int name = part.indexOf("name=\"");
      if (split < 0 || name < 0 || name > split) continue;
      String key = part.substring(name + 6, part.indexOf('"', name + 6));
      String value = part.substring(split + 4);
      if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
      parts.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
    }
    return parts;
  }
}
