/*
 * Stands in for the shop's server: every ApiService endpoint, the direct-upload image host the
 * upload signature names, and the APK download the version check names. It keeps its state in
 * memory, seeded from stubserver/seed.json on the class path, and listens on a free port of
 * 127.0.0.1. The SMS code it makes is written to its log (System.out), the stand-in for the
 * user's handset; lastSmsCode(phone) reads it back.
 */
package com.valritra.mr_app.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ShopServer {

    private static final String SEED = "/stubserver/seed.json";
    private static final String UPLOAD_PATH = "upload";
    private static final String DOWNLOAD_PATH = "download/";
    private static final long CODE_TTL_MS = 5 * 60 * 1000L;
    private static final long MAX_UPLOAD_BYTES = 10L * 1024 * 1024;

    private static final int OK = 0;
    private static final int BAD_INPUT = 1001;
    private static final int NOT_FOUND = 1002;
    private static final int DENIED = 1003;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService workers;
    private final String baseUrl;

    // What the direct upload is signed with; made afresh for every run.
    private final String uploadAccessId;
    private final byte[] uploadSecret;

    // State, guarded by "this".
    private final Seed.Shop shop;
    private final Seed.Account shopkeeper;
    private final Seed.Account visitor;
    private final List<Seed.Category> categories;
    private final String specName;
    private final String deliveryAreaTitle;
    private Seed.AppVersion latestVersion;
    private byte[] apk;
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, GoodsForm> goods = new LinkedHashMap<>();
    private final Map<Long, DeliveryArea> deliveryAreas = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private long nextSpu = 1;
    private long nextAreaId = 1;
    private int nextAreaSeq = 1;

    private final Map<String, Function<JsonObject, Map<String, Object>>> routes = new HashMap<>();

    private ShopServer(Seed seed, int port) throws IOException {
        shop = seed.shop;
        shopkeeper = seed.shopkeeper;
        visitor = seed.visitor;
        categories = seed.categories;
        specName = seed.specName;
        deliveryAreaTitle = seed.deliveryAreaTitle;
        latestVersion = seed.latestVersion;
        if (seed.deliveryAreas != null) {
            for (String area : seed.deliveryAreas) {
                addArea(area);
            }
        }
        uploadAccessId = "stub" + hex(8);
        uploadSecret = new byte[32];
        random.nextBytes(uploadSecret);

        routes.put("community-client/deliveryarea/edit", this::editDeliveryArea);
        routes.put("community-client/distribution/category/listBack", this::categoryList);
        routes.put("community-client/deliveryarea/delete", this::deleteDeliveryArea);
        routes.put("community-client/deliveryarea/list", this::deliveryAreaList);
        routes.put("community-client/shop/initstep/detail", this::initStepDetail);
        routes.put("community-client/img/getSignatureOfDirectUpload", this::uploadSignature);
        routes.put("community-client/seller/goods/add", this::addGoods);
        routes.put("community-client/seller/goods/detail", this::goodsDetail);
        routes.put("community-client/seller/goods/edit", this::editGoods);
        routes.put("community-client/shopkeeper/loginOut", this::logout);
        routes.put("community-client/shopkeeper/login", this::login);
        routes.put("xgusercenter/account/smsAuthCode/send", this::sendSmsCode);
        routes.put("community-client/shop/detail", this::shopDetail);
        routes.put("community-client/appVersion/update", this::appVersionUpdate);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        workers = Executors.newCachedThreadPool();
        http.setExecutor(workers);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts a server on a free port of 127.0.0.1, its state fresh from the seed file. */
    public static ShopServer start() throws IOException {
        return start(0);
    }

    private static ShopServer start(int port) throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IOException("seed file not on the class path: " + SEED);
        }
        try {
            Seed seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
            return new ShopServer(seed, port);
        } finally {
            in.close();
        }
    }

    /** "http://127.0.0.1:PORT/", with the trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    /** The last SMS code made for this phone, or null: what the user's handset would show. */
    public synchronized String lastSmsCode(String phone) {
        SmsCode code = smsCodes.get(phone);
        return code == null ? null : code.code;
    }

    /** The phone of the seeded shopkeeper, who may log in with an SMS code. */
    public String shopkeeperPhone() {
        return shopkeeper.phone;
    }

    /** Sets how far the shop's set-up has got, as the set-up step detail reports it. */
    public synchronized void setInitSteps(boolean shopTypeStatus, boolean addressStatus,
                                          boolean businessStatus, boolean categoryStatus) {
        shop.initSteps.shopTypeStatus = shopTypeStatus;
        shop.initSteps.addressStatus = addressStatus;
        shop.initSteps.businessStatus = businessStatus;
        shop.initSteps.categoryStatus = categoryStatus;
    }

    /** Replaces the latest app version; updateType is "1", "2" or "3". */
    public synchronized void setLatestVersion(long versionCode, String versionName, String updateType,
                                              String updateContent) {
        Seed.AppVersion version = new Seed.AppVersion();
        version.appPlatform = latestVersion.appPlatform;
        version.apkSizeKb = latestVersion.apkSizeKb;
        version.versionCode = versionCode;
        version.versionName = versionName;
        version.updateType = updateType;
        version.updateContent = updateContent;
        version.apkName = "shop-" + versionName + ".apk";
        latestVersion = version;
        apk = null;
    }

    /** The bytes stored by the direct upload under this key, or null. */
    public synchronized byte[] uploadedFile(String key) {
        Upload upload = uploads.get(key);
        return upload == null ? null : upload.bytes.clone();
    }

    public static void main(String[] args) throws Exception {
        final ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------------------------------
    // HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String method = exchange.getRequestMethod();
            if (path.startsWith(UPLOAD_PATH + "/") && method.equals("GET")) {
                serveUpload(exchange, path.substring(UPLOAD_PATH.length() + 1));
            } else if (path.equals(UPLOAD_PATH) && method.equals("POST")) {
                receiveUpload(exchange);
            } else if (path.startsWith(DOWNLOAD_PATH) && method.equals("GET")) {
                serveApk(exchange, path.substring(DOWNLOAD_PATH.length()));
            } else if (path.equals("community-client/visitor/phone") && method.equals("GET")) {
                sendJson(exchange, 200, visitorPhone());
            } else if (routes.containsKey(path)) {
                if (!method.equals("POST")) {
                    sendText(exchange, 405, "use POST");
                    return;
                }
                JsonObject body;
                try {
                    JsonElement parsed = new JsonParser().parse(
                            new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                    if (!parsed.isJsonObject()) {
                        sendJson(exchange, 400, fail(BAD_INPUT, "请求格式错误"));
                        return;
                    }
                    body = parsed.getAsJsonObject();
                } catch (JsonParseException e) {
                    sendJson(exchange, 400, fail(BAD_INPUT, "请求格式错误"));
                    return;
                }
                Map<String, Object> answer;
                synchronized (this) {
                    answer = routes.get(path).apply(body);
                }
                log(method + " /" + path + " -> " + answer.get("resultCode"));
                sendJson(exchange, 200, answer);
            } else {
                sendText(exchange, 404, "no such path: /" + path);
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            sendText(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void sendJson(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
        send(exchange, status, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void log(String line) {
        System.out.println("[shop-server] " + line);
    }

    private static Map<String, Object> ok(Object resultData) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resultCode", OK);
        answer.put("resultDesc", "成功");
        if (resultData != null) {
            answer.put("resultData", resultData);
        }
        return answer;
    }

    private static Map<String, Object> fail(int code, String desc) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("resultCode", code);
        answer.put("resultDesc", desc);
        return answer;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long number(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------------------------------
    // Login

    private Map<String, Object> visitorPhone() {
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            data.put("phone", visitor.phone);
        }
        log("GET /community-client/visitor/phone -> 0");
        return ok(data);
    }

    private Map<String, Object> sendSmsCode(JsonObject body) {
        String phone = text(body, "phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(BAD_INPUT, "手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + CODE_TTL_MS));
        log("SMS to " + phone + ": 验证码 " + code + " (5 分钟内有效)");
        return ok(null);
    }

    private Map<String, Object> login(JsonObject body) {
        String phone = text(body, "phone");
        String code = text(body, "code");
        if (isEmpty(phone)) {
            return fail(BAD_INPUT, "请输入手机号");
        }
        Seed.Account account;
        if (phone.equals(visitor.phone)) {
            account = visitor;
        } else if (phone.equals(shopkeeper.phone)) {
            account = shopkeeper;
            if (isEmpty(code)) {
                return fail(BAD_INPUT, "请输入验证码");
            }
            SmsCode sent = smsCodes.get(phone);
            if (sent == null) {
                return fail(DENIED, "请先获取验证码");
            }
            if (sent.expiresAt < System.currentTimeMillis()) {
                smsCodes.remove(phone);
                return fail(DENIED, "验证码已过期，请重新获取");
            }
            if (!sent.code.equals(code)) {
                return fail(DENIED, "验证码错误");
            }
            smsCodes.remove(phone);
        } else {
            return fail(NOT_FOUND, "该手机号未开通店铺");
        }
        String token = hex(16);
        sessions.put(token, account.userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", token);
        data.put("shopId", shop.shopId);
        data.put("userId", account.userId);
        return ok(data);
    }

    private Map<String, Object> logout(JsonObject body) {
        long userId = number(body, "userId");
        if (userId != shopkeeper.userId && userId != visitor.userId) {
            return fail(NOT_FOUND, "用户不存在");
        }
        Iterator<Map.Entry<String, Long>> it = sessions.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == userId) {
                it.remove();
            }
        }
        return ok(null);
    }

    // ---------------------------------------------------------------------------------------
    // Shop

    private boolean knownShop(JsonObject body) {
        return number(body, "shopId") == shop.shopId;
    }

    private Map<String, Object> initStepDetail(JsonObject body) {
        if (!knownShop(body)) {
            return fail(NOT_FOUND, "店铺不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shopTypeStatus", shop.initSteps.shopTypeStatus);
        data.put("addressStatus", shop.initSteps.addressStatus);
        data.put("businessStatus", shop.initSteps.businessStatus);
        data.put("categoryStatus", shop.initSteps.categoryStatus);
        return ok(data);
    }

    private Map<String, Object> shopDetail(JsonObject body) {
        if (!knownShop(body)) {
            return fail(NOT_FOUND, "店铺不存在");
        }
        // Until the address step is done the shop has no pickup address: every part is empty.
        boolean hasAddress = shop.initSteps.addressStatus;
        Seed.Address a = shop.address;
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("shopId", shop.shopId);
        address.put("shopName", shop.shopName);
        address.put("province", hasAddress ? a.province : "");
        address.put("city", hasAddress ? a.city : "");
        address.put("district", hasAddress ? a.district : "");
        address.put("username", hasAddress ? a.username : "");
        address.put("mobilePhone", hasAddress ? a.mobilePhone : "");
        address.put("detailAddress", hasAddress ? a.detailAddress : "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", address);
        return ok(data);
    }

    private Map<String, Object> categoryList(JsonObject body) {
        if (!knownShop(body)) {
            return fail(NOT_FOUND, "店铺不存在");
        }
        return ok(categories);
    }

    private static Seed.Category findCategory(List<Seed.Category> level, String id) {
        if (level == null || id == null) {
            return null;
        }
        for (Seed.Category c : level) {
            if (id.equals(c.categoryId)) {
                return c;
            }
            Seed.Category found = findCategory(c.categoryKids, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Goods

    private Map<String, Object> addGoods(JsonObject body) {
        GoodsForm form = gson.fromJson(body, GoodsForm.class);
        String problem = checkGoods(form);
        if (problem != null) {
            return fail(BAD_INPUT, problem);
        }
        form.spuId = String.valueOf(shop.shopId * 1000000 + nextSpu++);
        goods.put(form.spuId, form);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("spuId", form.spuId);
        return ok(data);
    }

    private Map<String, Object> editGoods(JsonObject body) {
        GoodsForm form = gson.fromJson(body, GoodsForm.class);
        GoodsForm stored = form.spuId == null ? null : goods.get(form.spuId);
        if (stored == null || stored.shopId != form.shopId) {
            return fail(NOT_FOUND, "商品不存在");
        }
        String problem = checkGoods(form);
        if (problem != null) {
            return fail(BAD_INPUT, problem);
        }
        goods.put(form.spuId, form);
        return ok(null);
    }

    private String checkGoods(GoodsForm form) {
        if (form.shopId != shop.shopId) {
            return "店铺不存在";
        }
        if (isEmpty(form.name)) {
            return "请输入商品名称";
        }
        if (findCategory(categories, form.categoryId) == null) {
            return "商品分类不存在";
        }
        if (form.headImageList == null || form.headImageList.isEmpty()) {
            return "请上传商品主图";
        }
        if (form.skuList == null || form.skuList.isEmpty()) {
            return "请添加商品规格";
        }
        for (SkuForm sku : form.skuList) {
            // A single SKU may go without a spec, as the release form allows.
            if ((form.skuList.size() > 1 && isEmpty(sku.specs)) || sku.sellingPrice == null || sku.inventory == null) {
                return "请完善商品规格";
            }
        }
        return null;
    }

    private Map<String, Object> goodsDetail(JsonObject body) {
        GoodsForm form = goods.get(text(body, "spuId"));
        if (form == null || form.shopId != number(body, "shopId")) {
            return fail(NOT_FOUND, "商品不存在");
        }
        List<Map<String, Object>> skus = new ArrayList<>();
        List<String> specValues = new ArrayList<>();
        long lowUnit = Long.MAX_VALUE, highUnit = 0, lowSelling = Long.MAX_VALUE, highSelling = 0, stock = 0;
        for (int i = 0; i < form.skuList.size(); i++) {
            SkuForm sku = form.skuList.get(i);
            long unitPrice = cents(sku.unitPrice);
            long sellingPrice = cents(sku.sellingPrice);
            long inventory = sku.inventory == null ? 0 : sku.inventory;
            lowUnit = Math.min(lowUnit, unitPrice);
            highUnit = Math.max(highUnit, unitPrice);
            lowSelling = Math.min(lowSelling, sellingPrice);
            highSelling = Math.max(highSelling, sellingPrice);
            stock += inventory;
            specValues.add(sku.specs);

            Map<String, Object> spec = new LinkedHashMap<>();
            spec.put("specId", "1");
            spec.put("specName", specName);
            spec.put("specValue", sku.specs);
            List<Map<String, Object>> specList = new ArrayList<>();
            specList.add(spec);

            Map<String, Object> s = new LinkedHashMap<>();
            s.put("skuId", form.spuId + "-" + (i + 1));
            s.put("inventory", inventory);
            s.put("unitPrice", unitPrice);
            s.put("sellingPrice", sellingPrice);
            s.put("shopId", String.valueOf(form.shopId));
            s.put("specs", sku.specs);
            s.put("specList", specList);
            skus.add(s);
        }
        Map<String, Object> spec = new LinkedHashMap<>();
        spec.put("specId", "1");
        spec.put("specName", specName);
        spec.put("specValueList", specValues);
        List<Map<String, Object>> specList = new ArrayList<>();
        specList.add(spec);

        int productNumber = 0;
        for (GoodsForm g : goods.values()) {
            if (g.shopId == shop.shopId) {
                productNumber++;
            }
        }
        Map<String, Object> shopBean = new LinkedHashMap<>();
        shopBean.put("id", shop.shopId);
        shopBean.put("shopName", shop.shopName);
        shopBean.put("productNumber", productNumber);

        Seed.Category category = findCategory(categories, form.categoryId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("spuId", form.spuId);
        data.put("name", form.name);
        data.put("details", form.details);
        data.put("imageUrl", form.headImageList.get(0));
        data.put("headImageList", form.headImageList);
        data.put("detailImageList", form.detailImageList == null ? new ArrayList<String>() : form.detailImageList);
        data.put("categoryId", form.categoryId);
        data.put("categoryName", category == null ? "" : category.categoryName);
        data.put("deliveryType", form.deliveryType);
        data.put("postType", form.postType);
        data.put("freight", cents(form.freight));
        data.put("deliveryArea", form.deliveryArea);
        data.put("showPrice", lowSelling);
        data.put("highSellingPrice", highSelling);
        data.put("lowUnitPrice", lowUnit);
        data.put("highUnitPrice", highUnit);
        data.put("quantity", stock);
        data.put("shop", shopBean);
        data.put("skuList", skus);
        data.put("specList", specList);
        return ok(data);
    }

    /** The app sends amounts already in cents, as doubles; they are kept as whole cents. */
    private static long cents(Double amount) {
        return amount == null ? 0 : Math.round(amount);
    }

    // ---------------------------------------------------------------------------------------
    // Delivery areas

    private DeliveryArea addArea(String text) {
        DeliveryArea area = new DeliveryArea();
        area.id = nextAreaId++;
        area.deliveryAreaSeq = nextAreaSeq++;
        area.deliveryArea = text;
        deliveryAreas.put(area.id, area);
        return area;
    }

    private Map<String, Object> deliveryAreaList(JsonObject body) {
        List<Map<String, Object>> list = new ArrayList<>();
        int n = 0;
        for (DeliveryArea area : deliveryAreas.values()) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", area.id);
            a.put("shopId", shop.shopId);
            a.put("deliveryAreaSeq", area.deliveryAreaSeq);
            a.put("deliveryAreaTitle", deliveryAreaTitle + (++n));
            a.put("deliveryArea", area.deliveryArea);
            list.add(a);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deliveryAreaList", list);
        return ok(data);
    }

    /** Add when the body has no id (AddDeliveryAreaRequest), edit when it names one. */
    private Map<String, Object> editDeliveryArea(JsonObject body) {
        String text = text(body, "deliveryArea");
        if (isEmpty(text)) {
            return fail(BAD_INPUT, "请输入配送区域");
        }
        long id = number(body, "id");
        if (id == 0) {
            addArea(text);
            return ok(null);
        }
        DeliveryArea area = deliveryAreas.get(id);
        if (area == null) {
            return fail(NOT_FOUND, "配送区域不存在");
        }
        area.deliveryArea = text;
        return ok(null);
    }

    private Map<String, Object> deleteDeliveryArea(JsonObject body) {
        if (deliveryAreas.remove(number(body, "id")) == null) {
            return fail(NOT_FOUND, "配送区域不存在");
        }
        return ok(null);
    }

    // ---------------------------------------------------------------------------------------
    // Direct upload

    private Map<String, Object> uploadSignature(JsonObject body) {
        long seconds = number(body, "expireTime");
        if (seconds <= 0) {
            return fail(BAD_INPUT, "签名有效期错误");
        }
        String dir = "goods/" + shop.shopId + "/" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "/";
        JsonArray conditions = new JsonArray();
        JsonArray range = new JsonArray();
        range.add("content-length-range");
        range.add(0);
        range.add(MAX_UPLOAD_BYTES);
        conditions.add(range);
        JsonArray startsWith = new JsonArray();
        startsWith.add("starts-with");
        startsWith.add("$key");
        startsWith.add(dir);
        conditions.add(startsWith);
        JsonObject policy = new JsonObject();
        policy.addProperty("expiration", isoTime().format(new Date(System.currentTimeMillis() + seconds * 1000)));
        policy.add("conditions", conditions);
        String encodedPolicy = Base64.getEncoder().encodeToString(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));

        Map<String, Object> form = new LinkedHashMap<>();
        form.put("accessid", uploadAccessId);
        form.put("policy", encodedPolicy);
        form.put("signature", sign(encodedPolicy));
        form.put("dir", dir);
        form.put("host", baseUrl + UPLOAD_PATH);
        return ok(gson.toJson(form));
    }

    private String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(uploadSecret, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SimpleDateFormat isoTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private void receiveUpload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = null;
        if (type != null && type.toLowerCase(Locale.US).startsWith("multipart/form-data")) {
            for (String param : type.split(";")) {
                param = param.trim();
                if (param.startsWith("boundary=")) {
                    boundary = param.substring("boundary=".length()).replace("\"", "");
                }
            }
        }
        if (boundary == null) {
            sendText(exchange, 400, "expected a multipart/form-data body");
            return;
        }
        Map<String, Part> parts = parseMultipart(readAll(exchange.getRequestBody()), boundary);
        Part file = null;
        for (Part part : parts.values()) {
            // Any part with a file name counts as the file, and the last such part wins. OSS
            // PostObject instead requires the file in a field named file, sent as the last field.
            if (part.fileName != null) {
                file = part;
            }
        }
        // The key is stored exactly as sent. OSS would replace ${filename} in it with the uploaded
        // file's name, which this server does not do.
        String key = parts.containsKey("key") ? parts.get("key").text() : null;
        String problem = checkUpload(parts, key, file);
        if (problem != null) {
            log("POST /" + UPLOAD_PATH + " refused: " + problem);
            // OSS answers a refused upload with an XML error document, while this server sends the
            // reason as plain text.
            sendText(exchange, 403, problem);
            return;
        }
        synchronized (this) {
            uploads.put(key, new Upload(file.bytes, file.contentType));
        }
        log("POST /" + UPLOAD_PATH + " stored " + key + " (" + file.bytes.length + " bytes)");
        String status = parts.containsKey("success_action_status") ? parts.get("success_action_status").text() : "204";
        send(exchange, "200".equals(status) || "201".equals(status) ? Integer.parseInt(status) : 204,
                "text/plain;charset=UTF-8", new byte[0]);
    }

    private String checkUpload(Map<String, Part> parts, String key, Part file) {
        if (file == null) {
            return "no file";
        }
        if (isEmpty(key)) {
            return "no key";
        }
        Part accessId = parts.get("OSSAccessKeyId");
        Part policyPart = parts.get("policy");
        Part signature = parts.get("signature");
        if (accessId == null || !uploadAccessId.equals(accessId.text())) {
            return "unknown access id";
        }
        if (policyPart == null || signature == null || !sign(policyPart.text()).equals(signature.text())) {
            return "signature does not match the policy";
        }
        JsonObject policy;
        try {
            policy = new JsonParser().parse(new String(Base64.getDecoder().decode(policyPart.text()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (isoTime().parse(policy.get("expiration").getAsString()).getTime() < System.currentTimeMillis()) {
                return "policy expired";
            }
        } catch (ParseException | RuntimeException e) {
            return "bad policy";
        }
        // Only starts-with on $key and content-length-range are enforced, so every other condition
        // passes unchecked. OSS also enforces the rest, such as eq and starts-with on other
        // fields.
        for (JsonElement c : policy.getAsJsonArray("conditions")) {
            JsonArray condition = c.getAsJsonArray();
            String name = condition.get(0).getAsString();
            if (name.equals("starts-with") && condition.get(1).getAsString().equals("$key")
                    && !key.startsWith(condition.get(2).getAsString())) {
                return "key outside the signed folder";
            }
            if (name.equals("content-length-range") && (file.bytes.length < condition.get(1).getAsLong()
                    || file.bytes.length > condition.get(2).getAsLong())) {
                return "file size out of range";
            }
        }
        return null;
    }

    private void serveUpload(HttpExchange exchange, String key) throws IOException {
        Upload upload;
        synchronized (this) {
            upload = uploads.get(key);
        }
        if (upload == null) {
            sendText(exchange, 404, "no such file: " + key);
            return;
        }
        send(exchange, 200, upload.contentType == null ? "application/octet-stream" : upload.contentType, upload.bytes);
    }

    /** Splits a multipart/form-data body into its parts, by field name. */
    private static Map<String, Part> parseMultipart(byte[] body, String boundary) {
        Map<String, Part> parts = new LinkedHashMap<>();
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            return parts;
        }
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersStart = pos + 2;
            int headersEnd = indexOf(body, headerEnd, headersStart);
            if (headersEnd < 0) {
                break;
            }
            int dataStart = headersEnd + headerEnd.length;
            int dataEnd = indexOf(body, next, dataStart);
            if (dataEnd < 0) {
                break;
            }
            Part part = new Part();
            String name = null;
            for (String line : new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String header = line.substring(0, colon).trim().toLowerCase(Locale.US);
                String value = line.substring(colon + 1).trim();
                if (header.equals("content-disposition")) {
                    name = headerParam(value, "name");
                    part.fileName = headerParam(value, "filename");
                } else if (header.equals("content-type")) {
                    part.contentType = value;
                }
            }
            part.bytes = Arrays.copyOfRange(body, dataStart, dataEnd);
            if (name != null) {
                parts.put(name, part);
            }
            pos = dataEnd + next.length;
        }
        return parts;
    }

    private static String headerParam(String header, String name) {
        for (String param : header.split(";")) {
            param = param.trim();
            if (param.startsWith(name + "=")) {
                return param.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------------------------------
    // App version and APK

    private Map<String, Object> appVersionUpdate(JsonObject body) {
        int platform = (int) number(body, "appPlatform");
        long current = number(body, "appVersion");
        Map<String, Object> data = new LinkedHashMap<>();
        boolean newer = platform == latestVersion.appPlatform && current < latestVersion.versionCode;
        data.put("needUpdate", newer);
        if (newer) {
            data.put("updateType", latestVersion.updateType);
            data.put("appVersion", latestVersion.versionName);
            data.put("updateContent", latestVersion.updateContent);
            data.put("downloadUrl", baseUrl + DOWNLOAD_PATH + latestVersion.apkName);
        }
        return ok(data);
    }

    private void serveApk(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            if (!name.equals(latestVersion.apkName)) {
                bytes = null;
            } else {
                if (apk == null) {
                    apk = makeApk(latestVersion);
                }
                bytes = apk;
            }
        }
        if (bytes == null) {
            sendText(exchange, 404, "no such file: " + name);
            return;
        }
        log("GET /" + DOWNLOAD_PATH + name + " (" + bytes.length + " bytes)");
        send(exchange, 200, "application/vnd.android.package-archive", bytes);
    }

    /** A small zip made on demand: the version it stands for, and filler so a download takes a while. */
    private static byte[] makeApk(Seed.AppVersion version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        // The archive holds no manifest, code or signature, so Android's package installer refuses
        // it. Only the download behaves like that of a real APK.
        zip.putNextEntry(new ZipEntry("version.txt"));
        zip.write((version.versionName + " (" + version.versionCode + ")\n").getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.putNextEntry(new ZipEntry("assets/filler.bin"));
        byte[] filler = new byte[Math.max(1, version.apkSizeKb) * 1024];
        new Random(version.versionCode).nextBytes(filler);
        zip.write(filler);
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    // ---------------------------------------------------------------------------------------
    // State types

    /** The seed file's shape. */
    static class Seed {
        Shop shop;
        Account shopkeeper;
        Account visitor;
        String specName;
        String deliveryAreaTitle;
        List<String> deliveryAreas;
        List<Category> categories;
        AppVersion latestVersion;

        static class Shop {
            long shopId;
            String shopName;
            InitSteps initSteps;
            Address address;
        }

        static class InitSteps {
            boolean shopTypeStatus;
            boolean addressStatus;
            boolean businessStatus;
            boolean categoryStatus;
        }

        static class Address {
            String province;
            String city;
            String district;
            String username;
            String mobilePhone;
            String detailAddress;
        }

        static class Account {
            String phone;
            long userId;
        }

        /** Serialised as it is into the category tree answer. */
        static class Category {
            String categoryId;
            String categoryName;
            List<Category> categoryKids;
        }

        static class AppVersion {
            int appPlatform;
            long versionCode;
            String versionName;
            String updateType;
            String updateContent;
            String apkName;
            int apkSizeKb;
        }
    }

    /** Body of goods add and edit, under the names the app's requests use. */
    static class GoodsForm {
        String spuId;
        long shopId;
        String name;
        String details;
        String categoryId;
        List<String> headImageList;
        List<String> detailImageList;
        int deliveryType;
        Double freight;
        int postType;
        String deliveryArea;
        List<SkuForm> skuList;
    }

    static class SkuForm {
        Double unitPrice;
        Double sellingPrice;
        Long inventory;
        String specs;
    }

    static class DeliveryArea {
        long id;
        int deliveryAreaSeq;
        String deliveryArea;
    }

    static class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    static class Upload {
        final byte[] bytes;
        final String contentType;

        Upload(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    static class Part {
        String fileName;
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }
}
