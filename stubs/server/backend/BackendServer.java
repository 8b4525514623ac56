package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, a server that cannot be had here: a small HTTP server on this
 * machine whose in-memory state is seeded from seed.json. Every answer is computed from that state
 * and the request, as HTTP 200 with httpCode 200 or 400 and the Message inside "response".
 * Start: BackendServer [port] [seed file].
 */
public class BackendServer {

    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    /** Calls answered as they are, without the "response" envelope. */
    private final Map<String, Function<Request, Object>> rawRoutes = new HashMap<>();
    /** drivers, orders and the lists of the seed file, changed by the calls. */
    final JsonObject state;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        System.out.println("Backend stand-in listening on http://localhost:" + server.getPort() + "/");
    }

    public BackendServer(int port, Path seed) throws IOException {
        state = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        routes.put("driver/login", this::login);
        routes.put("driver/profile", this::profile);
        routes.put("driver/orders", this::orders);
        routes.put("driver/broadcasted_orders", this::broadcastedOrders);
        routes.put("driver/order_request_detail", this::orderRequestDetail);
        routes.put("driver/accept_order", this::acceptOrder);
        routes.put("driver/notifications", this::notifications);
        routes.put("driver/delete_notification", this::deleteNotification);
        routes.put("driver/order_detail", this::orderDetail);
        routes.put("driver/update_order_status", this::updateOrderStatus);
        routes.put("driver/register", this::register);
        routes.put("driver/verify_otp", this::verifyOtp);
        routes.put("driver/resend_otp", this::resendOtp);
        routes.put("cms_page", this::cmsPage);
        routes.put("driver/update_profile", this::updateProfile);
        routes.put("driver/update_profile_with_pic", this::updateProfile);
        routes.put("driver/change_password", this::changePassword);
        routes.put("driver/change_email", this::changeEmail);
        routes.put("driver/resend_verification_email", this::resendVerificationEmail);
        routes.put("driver/update_contract", this::updateContract);
        routes.put("driver/upload_documents", this::uploadDocuments);
        routes.put("driver/transactions", this::transactions);
        routes.put("payment_gateways", this::paymentGateways);
        routes.put("driver/sdk_token", this::sdkToken);
        routes.put("driver/order_report", this::orderReport);
        rawRoutes.put("vehicle_types", request -> list(request, "vehicle_types", "vt_id", "vehicle_type_name"));
        rawRoutes.put("nationalities", request -> list(request, "nationalities", "n_id", "ni_nationality_name"));
        rawRoutes.put("cities", request -> list(request, "cities", "city_id", "city_name"));
        rawRoutes.put("maps/api/distancematrix/json", this::distanceMatrix);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** One call: its path, its form or multipart fields, uploaded files and the caller's token. */
    static class Request {
        String path;
        String baseUrl;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String token;

        String get(String key) {
            return params.getOrDefault(key, "");
        }

        boolean arabic() {
            return "2".equals(get("lang"));
        }

        String text(String en, String ar) {
            return arabic() ? ar : en;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Request request = read(exchange);
            if (request.path.startsWith("images/") || request.path.startsWith("uploads/") || request.path.startsWith("unsafe/")) {
                body = image(request.path);
                type = request.path.startsWith("uploads/") ? "application/octet-stream" : "image/png";
            } else {
                Function<Request, Object> route = routes.getOrDefault(request.path, rawRoutes.get(request.path));
                if (route == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                Object result;
                synchronized (this) {
                    result = route.apply(request);
                }
                body = GSON.toJson(routes.containsKey(request.path) ? envelope((JsonObject) result) : result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject envelope(JsonObject response) {
        JsonObject envelope = new JsonObject();
        envelope.add("response", response);
        return envelope;
    }

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        request.baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        request.token = exchange.getRequestHeaders().getFirst("Authorization");
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), request);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), request.params);
        }
        if (request.token == null || request.token.isEmpty()) {
            request.token = request.get("token");
        }
        return request;
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart body into text fields and files, by the part's name and filename. */
    private static void parseMultipart(byte[] body, String boundary, Request into) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                into.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                into.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    // ---- state ----

    JsonObject driver(Request request) {
        Integer id = tokens.get(request.token);
        return id == null ? null : find("drivers", "id", id);
    }

    JsonObject order(Request request) {
        return find("orders", "order_id", request.get("order_id"));
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** One more than the highest id of the list. */
    int nextId(String list, String key) {
        int max = 0;
        for (JsonElement element : state.getAsJsonArray(list)) {
            max = Math.max(max, element.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    /** Records a notification for the driver about the order, in English and Arabic. */
    void notify(JsonObject driver, JsonObject order, String en, String ar) {
        JsonObject notification = new JsonObject();
        notification.addProperty("notification_id", nextId("notifications", "notification_id"));
        notification.add("driver_id", driver.get("id"));
        notification.add("order_id", order.get("order_id"));
        notification.addProperty("message", en);
        notification.addProperty("message_ar", ar);
        notification.addProperty("read_status", 0);
        notification.addProperty("created_date", now());
        notification.add("logo", order.get("restaurant_logo"));
        state.getAsJsonArray("notifications").add(notification);
    }

    JsonObject find(String list, String key, int id) {
        for (JsonElement element : state.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The entry whose key is the id a request gave, or null when there is none or it is no number. */
    JsonObject find(String list, String key, String id) {
        try {
            return find(list, key, Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonObject ok(String message) {
        JsonObject response = new JsonObject();
        response.addProperty("httpCode", 200);
        response.addProperty("status", true);
        response.addProperty("Message", message);
        return response;
    }

    static JsonObject fail(String message) {
        JsonObject response = new JsonObject();
        response.addProperty("httpCode", 400);
        response.addProperty("status", false);
        response.addProperty("Message", message);
        return response;
    }

    static JsonObject sessionExpired(Request request) {
        return fail(request.text("Your session has expired, please sign in again", "انتهت الجلسة، يرجى تسجيل الدخول مرة أخرى"));
    }

    /** The full address of a picture the driver uploaded, or "" when there is none. */
    static String url(Request request, JsonObject owner, String key) {
        String path = owner.has(key) ? owner.get(key).getAsString() : "";
        return path.isEmpty() || path.startsWith("http") ? path : request.baseUrl + path;
    }

    /** Keeps an uploaded file of the driver and records its path under the key. */
    void keep(Request request, JsonObject driver, String key) {
        if (request.files.containsKey(key)) {
            String path = "uploads/" + key + "-" + driver.get("id").getAsInt() + "-" + System.nanoTime() + ".jpg";
            uploads.put(path, request.files.get(key));
            driver.addProperty(key, path);
        }
    }

    /** A picture of the server: its plain address is endpoint + directory, and it can be resized. */
    static JsonObject logo(Request request, String file) {
        JsonObject logo = new JsonObject();
        logo.addProperty("endpoint", request.baseUrl);
        logo.addProperty("directory", "images/" + file);
        logo.addProperty("resize", true);
        return logo;
    }

    /**
     * A picture the app shows: an upload as it was sent, else a square in a colour of its name, 128
     * pixels or, under unsafe/fit-in/WxH/ (Thumbor's form), of the size asked.
     */
    private byte[] image(String path) throws IOException {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        int width = 128, height = 128;
        // Unlike Thumbor, which loads the image named by the rest of the path and scales it
        // (fit-in keeps the aspect ratio inside WxH, while the plain WxH form crops to that size),
        // this code never reads a source image. The rest of the path only seeds the colour, and
        // the result is always exactly the width and height asked for.
        Matcher sized = Pattern.compile("unsafe/(?:fit-in/)?(\\d+)x(\\d+)/(.*)").matcher(path);
        if (sized.matches()) {
            width = Math.max(1, Integer.parseInt(sized.group(1)));
            height = Math.max(1, Integer.parseInt(sized.group(2)));
            path = sized.group(3);
        }
        // The picture is one flat colour taken from the path's hash code, with no content from any
        // real image. The same path always gives the same colour. The 0x808080 bit keeps each
        // channel at 128 or above.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x808080 | (path.hashCode() & 0x7f7f7f)));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- sign-in, profile, orders ----

    private Object login(Request request) {
        JsonObject driver = byEmail(request.get("email"));
        if (driver == null || !driver.get("password").getAsString().equals(request.get("password"))) {
            return fail(request.text("Invalid email or password", "البريد الإلكتروني أو كلمة المرور غير صحيحة"));
        }
        if (driver.has("otp")) {
            return fail(request.text("Verify your mobile number first", "أكّد رقم جوالك أولاً"));
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, driver.get("id").getAsInt());
        JsonObject response = ok(request.text("Signed in", "تم تسجيل الدخول"));
        response.addProperty("token", token);
        response.addProperty("driver_id", driver.get("id").getAsInt());
        for (String key : new String[]{"first_name", "last_name", "email", "mobile_number", "id_number",
                "bank_name", "iban_num", "sponsor_name", "payment_method"}) {
            response.add(key, driver.get(key));
        }
        response.addProperty("image", url(request, driver, "profile_image"));
        response.addProperty("id_image", url(request, driver, "id_image"));
        response.add("driverStatus", driver.get("driver_status"));
        response.add("driver_account_status", driver.get("account_status"));
        return response;
    }

    private Object profile(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        JsonObject data = driver.deepCopy();
        data.remove("password");
        for (String key : new String[]{"profile_image", "id_image", "driver_license", "medical_examination", "vehicle_photo"}) {
            data.addProperty(key, url(request, driver, key));
        }
        data.addProperty("balance", money(balance(driver.get("id").getAsInt())));
        data.add("city", named(request, driver, "city_id", "city_name", "cities", "city_id"));
        data.add("nationality", named(request, driver, "nationality_id", "nationality_name", "nationalities", "n_id"));
        data.add("vehicle", named(request, driver, "vehicle_type_id", "vehicle_name", "vehicle_types", "vt_id"));
        JsonObject address = new JsonObject();
        address.add("address_string", driver.get("address_string"));
        address.add("address_lat", driver.get("address_lat"));
        address.add("address_lng", driver.get("address_lng"));
        data.add("address", address);
        JsonObject response = ok("");
        response.addProperty("message", "");
        response.add("data", data);
        return response;
    }

    /** The driver's city, nationality or vehicle type: its id and its name. */
    private JsonObject named(Request request, JsonObject driver, String idKey, String nameKey, String list, String listKey) {
        JsonObject named = new JsonObject();
        named.add(idKey, driver.get(idKey));
        named.addProperty(nameKey, name(request, list, listKey, driver.get(idKey).getAsInt()));
        return named;
    }

    /** The name of a listed item (city, nationality, vehicle type) in the caller's language. */
    String name(Request request, String list, String key, int id) {
        JsonObject item = find(list, key, id);
        return item == null ? "" : item.get(request.arabic() ? "ar" : "en").getAsString();
    }

    /** An amount of a transaction, 0 where it is empty. */
    private static double amount(JsonObject transaction, String key) {
        String value = transaction.get(key).getAsString();
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** The driver's balance, from the driver's wallet transactions. */
    double balance(int driverId) {
        double balance = 0;
        for (JsonElement element : state.getAsJsonArray("transactions")) {
            JsonObject transaction = element.getAsJsonObject();
            if (transaction.get("driver_id").getAsInt() == driverId) {
                balance += amount(transaction, "credit") - amount(transaction, "debit");
            }
        }
        return balance;
    }

    private Object orders(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("driver_id").getAsInt() == driver.get("id").getAsInt() && order.get("status_id").getAsInt() != 12) {
                JsonObject row = new JsonObject();
                row.add("order_id", order.get("order_id"));
                row.add("order_key_formatted", order.get("order_key_formated"));
                row.add("outlet_name", order.get("outlet_name"));
                row.addProperty("total_amount", order.get("total_amount").getAsString());
                row.add("created_date", order.get("created_date"));
                row.add("is_prepaid", order.get("is_prepaid"));
                row.add("contract_signed", order.get("contract_signed"));
                row.add("restaurant_logo", logo(request, order.get("restaurant_logo").getAsString()));
                rows.add(row);
            }
        }
        JsonObject response = ok(rows.size() == 0 ? request.text("You have no current orders", "لا توجد لديك طلبات حالية") : "");
        response.add("orders_list", rows);
        response.add("driver_commission", driver.get("driver_commission"));
        response.add("driver_account_status", driver.get("account_status"));
        return response;
    }

    // ---- new-order offers and notifications ----

    private static boolean contains(JsonObject order, String list, JsonObject driver) {
        return order.has(list) && order.getAsJsonArray(list).contains(driver.get("id"));
    }

    private static void addTo(JsonObject order, String list, JsonObject driver) {
        if (!order.has(list)) {
            order.add(list, new JsonArray());
        }
        order.getAsJsonArray(list).add(driver.get("id"));
    }

    /** Unassigned orders are offered to online drivers that have not rejected them. */
    private Object broadcastedOrders(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (driver.get("driver_status").getAsInt() == 1 && order.get("driver_id").getAsInt() == 0
                    && order.get("status_id").getAsInt() == 10 && !contains(order, "rejected_by", driver)) {
                JsonObject offer = new JsonObject();
                offer.addProperty("broadcast_id", "B" + order.get("order_id").getAsInt());
                offer.addProperty("order_id", order.get("order_id").getAsString());
                data.add(offer);
                if (!contains(order, "offered_to", driver)) {
                    addTo(order, "offered_to", driver);
                    notify(driver, order, "New order " + order.get("order_key_formated").getAsString() + " from " + order.get("outlet_name").getAsString(),
                            "طلب جديد " + order.get("order_key_formated").getAsString() + " من " + order.get("outlet_name").getAsString());
                }
            }
        }
        JsonObject response = ok("");
        response.add("data", data);
        return response;
    }

    private Object orderRequestDetail(Request request) {
        JsonObject driver = driver(request);
        JsonObject order = order(request);
        JsonObject offer = new JsonObject();
        JsonObject response;
        if (driver == null) {
            response = sessionExpired(request);
        } else if (order == null) {
            response = fail(request.text("Order not found", "الطلب غير موجود"));
        } else {
            response = ok("");
            response.add("driver_account_status", driver.get("account_status"));
            for (String key : new String[]{"order_id", "contract_signed", "created_date", "driver_commission", "food_purchase_cost",
                    "total_amount", "outlet_address", "outlet_latitude", "outlet_longitude", "payment_gateway_name", "user_address",
                    "user_latitude", "user_longitude"}) {
                offer.add(key, order.get(key));
            }
            offer.add("is_prepaid_order", order.get("is_prepaid"));
            offer.add("order_key_formatted", order.get("order_key_formated"));
            offer.add("order_status", order.get("status_id"));
            offer.addProperty("payable_by_customer", order.get("payable_by_customer").getAsString());
        }
        offer.addProperty("is_assigned", order == null || order.get("driver_id").getAsInt() != 0);
        response.add("order_list", offer);
        return response;
    }

    /** flag "1": the first driver to accept gets the order; flag "0" withdraws the offer from this driver. */
    private Object acceptOrder(Request request) {
        JsonObject driver = driver(request);
        JsonObject order = order(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        if (order == null || !request.get("broadcast_id").equals("B" + order.get("order_id").getAsInt())) {
            return fail(request.text("This offer is no longer valid", "هذا العرض لم يعد متاحاً"));
        }
        if (request.get("flag").equals("0")) {
            addTo(order, "rejected_by", driver);
            return ok(request.text("Order rejected", "تم رفض الطلب"));
        }
        if (order.get("driver_id").getAsInt() != 0) {
            return fail(request.text("This order has already been taken by another driver", "تم قبول هذا الطلب من سائق آخر"));
        }
        order.add("driver_id", driver.get("id"));
        String key = order.get("order_key_formated").getAsString();
        notify(driver, order, "Order " + key + " is assigned to you", "تم إسناد الطلب " + key + " إليك");
        return ok(request.text("Order accepted", "تم قبول الطلب"));
    }

    private Object notifications(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("notifications")) {
            JsonObject notification = element.getAsJsonObject();
            if (notification.get("driver_id").equals(driver.get("id"))) {
                JsonObject row = notification.deepCopy();
                row.remove("driver_id");
                row.remove("logo");
                row.addProperty("logo_image", request.baseUrl + "images/" + notification.get("logo").getAsString());
                data.add(row);
            }
        }
        JsonObject response = ok("");
        response.add("data", data);
        return response;
    }

    private Object deleteNotification(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        JsonArray notifications = state.getAsJsonArray("notifications");
        for (int i = 0; i < notifications.size(); i++) {
            JsonObject notification = notifications.get(i).getAsJsonObject();
            if (notification.get("driver_id").equals(driver.get("id"))
                    && notification.get("notification_id").getAsString().equals(request.get("notification_id"))) {
                notifications.remove(i);
                return ok(request.text("Notification deleted", "تم حذف الإشعار"));
            }
        }
        return fail(request.text("Notification not found", "الإشعار غير موجود"));
    }

    /** Stands in for the distance matrix service: the great-circle distance between two points. */
    private Object distanceMatrix(Request request) {
        // Unlike the real distance matrix service, this ignores the API key, language and travel
        // mode parameters. It also reads only the first two comma-separated numbers of each of
        // origins and destinations. The real service accepts several places separated by "|" and
        // answers with one row per origin and one element per destination, but here exactly one
        // row holding one element is built.
        double[] from = latLng(request.get("origins"));
        double[] to = latLng(request.get("destinations"));
        // The value is the straight-line great-circle distance, not the distance along the travel
        // route that the real service measures. The element also has no "duration", and the matrix
        // has no origin_addresses or destination_addresses, both of which the real service
        // returns.
        double meters = distance(from[0], from[1], to[0], to[1]);
        JsonObject distance = new JsonObject();
        distance.addProperty("text", String.format(Locale.ROOT, "%.1f km", meters / 1000));
        distance.addProperty("value", Math.round(meters));
        JsonObject element = new JsonObject();
        element.add("distance", distance);
        element.addProperty("status", "OK");
        JsonArray elements = new JsonArray();
        elements.add(element);
        JsonObject row = new JsonObject();
        row.add("elements", elements);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject matrix = new JsonObject();
        matrix.add("rows", rows);
        matrix.addProperty("status", "OK");
        return matrix;
    }

    private static double[] latLng(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    /** Great-circle distance in meters. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- order detail and status ----

    /** The statuses a driver takes an accepted order through, in order. */
    private static final int[] CHAIN = {10, 24, 19, 28, 12};
    private static final Map<Integer, String[]> STATUS = Map.of(
            10, new String[]{"Approved", "تمت الموافقة", "#2E7D32"},
            24, new String[]{"Ready", "جاهز", "#EF6C00"},
            19, new String[]{"Out for delivery", "خرج للتوصيل", "#1565C0"},
            28, new String[]{"Arrived", "وصل", "#6A1B9A"},
            12, new String[]{"Delivered", "تم التوصيل", "#2E7D32"});

    private static int step(int statusId) {
        for (int i = 0; i < CHAIN.length; i++) {
            if (CHAIN[i] == statusId) {
                return i;
            }
        }
        return -1;
    }

    /** The status after the current one, or -1 when the order is delivered. */
    private static int next(int statusId) {
        int step = step(statusId);
        return step >= 0 && step < CHAIN.length - 1 ? CHAIN[step + 1] : -1;
    }

    private static JsonElement status(int statusId, int previousId) {
        if (statusId < 0) {
            return JsonNull.INSTANCE;
        }
        JsonObject status = new JsonObject();
        status.addProperty("status_id", statusId);
        status.addProperty("previous_status_id", previousId);
        status.addProperty("status_name", STATUS.get(statusId)[0]);
        status.addProperty("status_name_ar", STATUS.get(statusId)[1]);
        status.addProperty("color_code", STATUS.get(statusId)[2]);
        return status;
    }

    /** The order's statuses and the history rows the detail screen shows. */
    private JsonObject withStatus(JsonObject detail, JsonObject order) {
        int current = order.get("status_id").getAsInt();
        int step = step(current);
        detail.add("current_order_status", status(current, step > 0 ? CHAIN[step - 1] : 0));
        detail.add("next_order_status", status(next(current), current));
        JsonObject history = order.has("history") ? order.getAsJsonObject("history") : new JsonObject();
        JsonArray tracking = new JsonArray();
        String[][] rows = {{"Initiated", "0"}, {"Approved", "10"}, {"Ready", "24"}, {"Out for delivery", "19"}, {"Delivered", "12"}};
        for (String[] row : rows) {
            int statusId = Integer.parseInt(row[1]);
            JsonObject entry = new JsonObject();
            entry.addProperty("text", row[0]);
            entry.addProperty("status_id", statusId);
            entry.addProperty("process", statusId == 0 || step >= step(statusId) ? "1" : "0");
            entry.addProperty("date", history.has(row[1]) ? history.get(row[1]).getAsString() : order.get("created_date").getAsString());
            entry.addProperty("order_comments", "");
            tracking.add(entry);
        }
        detail.add("tracking_result", tracking);
        return detail;
    }

    private JsonObject ownOrder(Request request, JsonObject driver) {
        JsonObject order = order(request);
        return order != null && order.get("driver_id").equals(driver.get("id")) ? order : null;
    }

    private Object orderDetail(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        JsonObject order = ownOrder(request, driver);
        if (order == null) {
            return fail(request.text("Order not found", "الطلب غير موجود"));
        }
        JsonObject detail = order.deepCopy();
        for (String key : new String[]{"driver_id", "status_id", "history", "offered_to", "rejected_by", "invoice"}) {
            detail.remove(key);
        }
        detail.add("driver_first_name", driver.get("first_name"));
        detail.add("driver_last_name", driver.get("last_name"));
        detail.add("restaurant_logo", logo(request, order.get("restaurant_logo").getAsString()));
        detail.addProperty("order_invoice", order.has("invoice") ? request.baseUrl + order.get("invoice").getAsString() : "");
        JsonArray list = new JsonArray();
        list.add(withStatus(detail, order));
        JsonObject response = ok("");
        response.add("order_list", list);
        return response;
    }

    /** Moves the order to its next status; the step to Ready (24) takes the invoice photo. */
    private Object updateOrderStatus(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        JsonObject order = ownOrder(request, driver);
        if (order == null) {
            return fail(request.text("Order not found", "الطلب غير موجود"));
        }
        int current = order.get("status_id").getAsInt();
        int wanted = Integer.parseInt("0" + request.get("status_id").replaceAll("\\D", ""));
        if (wanted != next(current)) {
            return fail(request.text("The order is already " + STATUS.get(current)[0], "حالة الطلب الآن " + STATUS.get(current)[1]));
        }
        if (wanted == 24) {
            if (!request.files.containsKey("order_invoice")) {
                return fail(request.text("Attach the invoice photo", "أرفق صورة الفاتورة"));
            }
            String path = "uploads/invoice-" + order.get("order_id").getAsInt() + ".jpg";
            uploads.put(path, request.files.get("order_invoice"));
            order.addProperty("invoice", path);
            order.addProperty("invoice_amount", request.get("payable_by_customer"));
            order.addProperty("invoice_comments", request.get("tip"));
        }
        order.addProperty("status_id", wanted);
        if (wanted == 12) {
            earn(driver, order);
        }
        if (!order.has("history")) {
            order.add("history", new JsonObject());
        }
        order.getAsJsonObject("history").addProperty(String.valueOf(wanted), now());
        String key = order.get("order_key_formated").getAsString();
        notify(driver, order, "Order " + key + " is " + STATUS.get(wanted)[0], "الطلب " + key + ": " + STATUS.get(wanted)[1]);
        JsonObject details = new JsonObject();
        withStatus(details, order);
        details.remove("tracking_result");
        JsonObject response = ok(request.text("Order status updated", "تم تحديث حالة الطلب"));
        response.add("order_details", details);
        return response;
    }

    // ---- sign-up, profile and contract ----

    /** A new code for the driver's mobile, printed here in place of the SMS. */
    private void sendOtp(JsonObject driver) {
        String code = String.format("%04d", new java.util.Random().nextInt(10000));
        driver.addProperty("otp", code);
        System.out.println("SMS to " + driver.get("mobile_number").getAsString() + ": your code is " + code);
    }

    private JsonObject byEmail(String email) {
        for (JsonElement element : state.getAsJsonArray("drivers")) {
            if (element.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private Object register(Request request) {
        for (String key : new String[]{"first_name", "last_name", "email", "password", "mobile_number", "id_number", "id_expiry_date"}) {
            if (request.get(key).trim().isEmpty()) {
                return fail(request.text("Fill in " + key.replace('_', ' '), "أكمل البيانات المطلوبة"));
            }
        }
        if (!request.get("password").equals(request.get("confirm_password"))) {
            return fail(request.text("The passwords do not match", "كلمتا المرور غير متطابقتين"));
        }
        if (byEmail(request.get("email").trim()) != null) {
            return fail(request.text("This email is already registered", "هذا البريد الإلكتروني مسجل مسبقاً"));
        }
        JsonObject driver = new JsonObject();
        driver.addProperty("id", nextId("drivers", "id"));
        for (String key : new String[]{"first_name", "last_name", "password", "mobile_number", "id_number", "id_expiry_date", "bank_name", "iban_num"}) {
            driver.addProperty(key, request.get(key).trim());
        }
        driver.addProperty("email", request.get("email").trim());
        driver.addProperty("payment_method", request.get("iban_num").trim().isEmpty() ? 1 : 2);
        for (String key : new String[]{"sponsor_name", "gender", "date_of_birth", "vehicle_serial", "address_string", "profile_image", "id_image",
                "driver_license", "medical_examination", "vehicle_photo"}) {
            driver.addProperty(key, "");
        }
        driver.addProperty("address_lat", request.get("latitude"));
        driver.addProperty("address_lng", request.get("longitude"));
        for (String key : new String[]{"email_verified", "nationality_id", "vehicle_type_id", "city_id", "driver_commission"}) {
            driver.addProperty(key, 0);
        }
        driver.addProperty("driver_status", 1);
        driver.addProperty("account_status", 1);
        driver.addProperty("citc_registered", false);
        driver.addProperty("registration_date", now());
        keep(request, driver, "id_image");
        keep(request, driver, "driver_license");
        sendOtp(driver);
        state.getAsJsonArray("drivers").add(driver);
        JsonObject response = ok(request.text("Enter the code sent to your mobile", "أدخل الرمز المرسل إلى جوالك"));
        response.add("driver_id", driver.get("id"));
        return response;
    }

    private Object verifyOtp(Request request) {
        JsonObject driver = find("drivers", "id", request.get("driver_id"));
        if (driver == null || !driver.has("otp") || !driver.get("otp").getAsString().equals(request.get("otp").trim())) {
            return fail(request.text("The code is not correct", "الرمز غير صحيح"));
        }
        driver.remove("otp");
        return ok(request.text("Your mobile number is verified", "تم تأكيد رقم جوالك"));
    }

    private Object resendOtp(Request request) {
        JsonObject driver = find("drivers", "id", request.get("driver_id"));
        if (driver == null || !driver.has("otp")) {
            return fail(request.text("Nothing to verify", "لا يوجد ما يحتاج إلى تأكيد"));
        }
        sendOtp(driver);
        return ok(request.text("Code sent", "تم إرسال الرمز"));
    }

    private Object cmsPage(Request request) {
        JsonObject page = state.getAsJsonObject("cms").getAsJsonObject(request.get("cmstype"));
        return page == null ? fail(request.text("Page not found", "الصفحة غير موجودة"))
                : ok(page.get(request.arabic() ? "ar" : "en").getAsString());
    }

    /** The availability switch, and the payment, bank, sponsor and pictures of the profile screens. */
    private Object updateProfile(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        for (String key : new String[]{"driver_status", "payment_method"}) {
            if (!request.get(key).isEmpty()) {
                driver.addProperty(key, Integer.parseInt(request.get(key)));
            }
        }
        for (String key : new String[]{"bank_name", "iban_num", "sponsor_name"}) {
            if (request.params.containsKey(key)) {
                driver.addProperty(key, request.get(key).trim());
            }
        }
        keep(request, driver, "id_image");
        keep(request, driver, "profile_image");
        JsonObject data = new JsonObject();
        data.addProperty("id_image", url(request, driver, "id_image"));
        data.addProperty("profile_image", url(request, driver, "profile_image"));
        JsonObject response = ok(request.text("Your profile is updated", "تم تحديث ملفك الشخصي"));
        response.add("Data", data);
        return response;
    }

    private Object changePassword(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        if (!driver.get("password").getAsString().equals(request.get("old_password"))) {
            return fail(request.text("The old password is not correct", "كلمة المرور الحالية غير صحيحة"));
        }
        if (request.get("new_password").isEmpty()) {
            return fail(request.text("Enter the new password", "أدخل كلمة المرور الجديدة"));
        }
        driver.addProperty("password", request.get("new_password"));
        return ok(request.text("Your password is changed", "تم تغيير كلمة المرور"));
    }

    /** A new email is kept unverified; the verification mail is printed here in place of sending it. */
    private Object changeEmail(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        String email = request.get("email").trim();
        JsonObject owner = byEmail(email);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || (owner != null && owner != driver)) {
            return fail(request.text("This email cannot be used", "لا يمكن استخدام هذا البريد الإلكتروني"));
        }
        if (!email.equalsIgnoreCase(driver.get("email").getAsString())) {
            driver.addProperty("email", email);
            driver.addProperty("email_verified", 0);
        }
        return verificationMail(request, email);
    }

    /** A resend only prints the verification mail to the account's own address; the account stays as it is. */
    private Object resendVerificationEmail(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        return verificationMail(request, driver.get("email").getAsString());
    }

    /** Prints the verification mail to the address, in place of sending it, and answers that it was sent. */
    private static JsonObject verificationMail(Request request, String email) {
        System.out.println("Mail to " + email + ": confirm this address for your driver account");
        return ok(request.text("A verification mail was sent to " + email, "تم إرسال رسالة التأكيد إلى " + email));
    }

    private Object updateContract(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        String[][] lists = {{"nationality_id", "nationalities", "n_id"}, {"vehicle_type_id", "vehicle_types", "vt_id"}, {"city_id", "cities", "city_id"}};
        for (String[] list : lists) {
            if (find(list[1], list[2], request.get(list[0])) == null) {
                return fail(request.text("Choose the " + list[0].replace("_id", "").replace('_', ' '), "أكمل بيانات العقد"));
            }
            driver.addProperty(list[0], Integer.parseInt(request.get(list[0])));
        }
        String[][] fields = {{"vehicle_serial", "vehicle_serial"}, {"sponsor_name", "sponsor_name"}, {"date_of_birth", "date_of_birth"},
                {"gender", "gender"}, {"address", "address_string"}, {"latitude", "address_lat"}, {"longitude", "address_lng"},
                {"license_expiry", "id_expiry_date"}};
        for (String[] field : fields) {
            if (!request.get(field[0]).isEmpty()) {
                driver.addProperty(field[1], request.get(field[0]));
            }
        }
        return ok(request.text("Your contract details are saved", "تم حفظ بيانات العقد"));
    }

    private Object uploadDocuments(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        for (String key : new String[]{"driver_license", "medical_examination", "vehicle_photo"}) {
            keep(request, driver, key);
        }
        return ok(request.text("Your documents are uploaded", "تم رفع الوثائق"));
    }

    /** A list of the seed file (nationalities, vehicle types, cities) with its id and the name in the caller's language. */
    private Object list(Request request, String list, String idKey, String nameKey) {
        JsonArray items = new JsonArray();
        for (JsonElement element : state.getAsJsonArray(list)) {
            JsonObject item = new JsonObject();
            item.add(idKey, element.getAsJsonObject().get(idKey));
            item.add(nameKey, element.getAsJsonObject().get(request.arabic() ? "ar" : "en"));
            items.add(item);
        }
        return items;
    }

    // ---- wallet and reports ----

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /**
     * A delivered order's earning: the driver is owed what was paid at the restaurant and the
     * commission, and owes what was collected from the customer.
     */
    private void earn(JsonObject driver, JsonObject order) {
        boolean restaurantPaid = order.get("contract_signed").getAsInt() == 1 && order.get("is_prepaid").getAsInt() == 0;
        double paidAtRestaurant = restaurantPaid ? 0 : order.get("food_purchase_cost").getAsDouble();
        double collected = order.get("payable_by_customer").getAsDouble();
        double commission = order.get("driver_commission").getAsDouble();
        double net = paidAtRestaurant - collected + commission;
        JsonObject earning = new JsonObject();
        earning.add("driver_id", driver.get("id"));
        earning.add("doc_id", order.get("order_key_formated"));
        earning.addProperty("type", 2);
        earning.addProperty("credit", net >= 0 ? money(net) : "");
        earning.addProperty("debit", net < 0 ? money(-net) : "");
        earning.addProperty("transaction_date", now());
        earning.add("outlet_name", order.get("outlet_name"));
        earning.add("pickup_location_name", order.get("outlet_address"));
        earning.addProperty("order_id", order.get("order_id").getAsString());
        earning.add("payment_gateway_id", order.get("payment_gateway_id"));
        earning.addProperty("total_amount", money(order.get("total_amount").getAsDouble()));
        earning.addProperty("paid_at_restaurant", money(paidAtRestaurant));
        earning.addProperty("collected_from_customer", money(collected));
        earning.addProperty("driver_commission", money(commission));
        state.getAsJsonArray("transactions").add(earning);
    }

    /** A page of the driver's transactions, newest first, between from_date and to_date when both are given. */
    private Object transactions(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray("transactions")) {
            JsonObject transaction = element.getAsJsonObject();
            String day = transaction.get("transaction_date").getAsString().substring(0, 10);
            if (transaction.get("driver_id").equals(driver.get("id")) && (request.get("from_date").isEmpty() || request.get("to_date").isEmpty()
                    || (day.compareTo(request.get("from_date")) >= 0 && day.compareTo(request.get("to_date")) <= 0))) {
                found.add(transaction);
            }
        }
        found.sort((a, b) -> b.get("transaction_date").getAsString().compareTo(a.get("transaction_date").getAsString()));
        int size = Integer.parseInt(request.get("page_size"));
        int from = Math.min(found.size(), (Integer.parseInt(request.get("page_no")) - 1) * size);
        JsonArray page = new JsonArray();
        for (JsonObject transaction : found.subList(from, Math.min(found.size(), from + size))) {
            JsonObject row = transaction.deepCopy();
            row.remove("driver_id");
            page.add(row);
        }
        JsonObject response = ok("");
        response.add("data", page);
        response.addProperty("driver_balance", money(balance(driver.get("id").getAsInt())));
        return response;
    }

    /** The gateways a top-up may use; the merchant account is not the stand-in's, so it sends no credentials. */
    private Object paymentGateways(Request request) {
        JsonObject details = new JsonObject();
        for (Map.Entry<String, JsonElement> gateway : state.getAsJsonObject("payment_gateways").entrySet()) {
            JsonObject model = new JsonObject();
            model.add("payment_gateway_id", gateway.getValue());
            model.addProperty("name", gateway.getKey());
            for (String key : new String[]{"account_id", "merchant_key", "merchant_password", "merchant_secret_key"}) {
                model.addProperty(key, "");
            }
            details.add(gateway.getKey(), model);
        }
        JsonObject response = ok("");
        response.add("payment_detail", details);
        return response;
    }

    private Object sdkToken(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        JsonObject response = ok("");
        response.addProperty("SDK_TOKEN", UUID.randomUUID().toString().replace("-", ""));
        return response;
    }

    /** The driver's orders created between the two dates. */
    private Object orderReport(Request request) {
        JsonObject driver = driver(request);
        if (driver == null) {
            return sessionExpired(request);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            String day = order.get("created_date").getAsString().substring(0, 10);
            if (order.get("driver_id").equals(driver.get("id")) && day.compareTo(request.get("from_date")) >= 0
                    && day.compareTo(request.get("to_date")) <= 0) {
                JsonObject row = new JsonObject();
                row.add("id", order.get("order_id"));
                row.add("order_created_date", order.get("created_date"));
                row.addProperty("total_amount", money(order.get("total_amount").getAsDouble()));
                row.addProperty("driver_delivery_charge", money(order.get("driver_commission").getAsDouble()));
                rows.add(row);
            }
        }
        if (rows.size() == 0) {
            return fail(request.text("No orders in these dates", "لا توجد طلبات في هذه الفترة"));
        }
        JsonObject response = ok("");
        response.add("driver_orders", rows);
        return response;
    }
}
