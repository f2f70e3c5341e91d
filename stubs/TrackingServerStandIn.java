/*
 * A plain stand-in for the tracking server, which can't be had here. It is no real server: it
 * talks to no device, checks no rights and keeps in memory, until it stops, what it is sent.
 *
 * Run it with the project's class path: java -cp CLASSPATH stubs/TrackingServerStandIn.java PORT
 * USERNAME PASSWORD. It listens on 127.0.0.1 (port 0 takes a free one), prints "Listening on" and
 * its base URL, and serves the paths under /api/ by these rules:
 * - A request is matched to the GpsTrackerApi method with its verb and path pattern, and answered
 *   in the shape that method declares. A path that no method declares takes a POST with a JSON
 *   object, stored and answered (so rows for a report can be put in with curl); else 404.
 * - JSON objects are kept by collection: the path's segments less the numbers. A POST or PUT with
 *   a JSON object stores it, with the path's number as its id or else the next free one. DELETE
 *   removes the object with the path's id, or with a body and no id, those equal to the body apart
 *   from their id.
 * - Response<Void> answers 204. A list answers the collection's objects, or {"id": n} for each
 *   number of a body that is a JSON array of numbers. A number is the count of stored devices, a
 *   String the path's id. Any other object: the one just stored; else the one with the path's id in
 *   the collection of the path's first segment; else the collection's last stored; else {}.
 * - A path id not stored in its first segment's collection answers 404 with
 *   "No such object - IllegalArgumentException".
 * - POST session signs in users object 1 when the form carries the given user name and password,
 *   else answers 401 with "Wrong user name or password".
 */

import app.network.GpsTrackerApi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public class TrackingServerStandIn {
    /** By collection, the stored objects by id; the last one stored comes last. */
    private final Map<String, LinkedHashMap<Long, JsonObject>> collections = new HashMap<>();
    private final String username;
    private final String password;

    public static void main(String[] args) throws IOException {
        TrackingServerStandIn standIn = new TrackingServerStandIn(args[1], args[2]);
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), Integer.parseInt(args[0])), 0);
        server.createContext("/api/", standIn::handle);
        server.start();
        System.out.println("Listening on http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    TrackingServerStandIn(String username, String password) {
        this.username = username;
        this.password = password;
        store("users", 1L, new JsonObject());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String verb = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String[] segments = path.split("/");
            StringBuilder collection = new StringBuilder();
            Long id = null;
            for (String segment : segments) {
                if (!segment.matches("\\d+")) {
                    collection.append(collection.length() == 0 ? "" : "/").append(segment);
                } else if (id == null) {
                    id = Long.parseLong(segment);
                }
            }
            if (verb.equals("POST") && path.equals("session")) {
                signIn(exchange, body);
            } else if (id != null && !objects(segments[0]).containsKey(id)) {
                send(exchange, 404, "No such object - IllegalArgumentException");
            } else {
                answer(exchange, verb, path, collection.toString(), id, parse(body));
            }
        } finally {
            exchange.close();
        }
    }

    private void signIn(HttpExchange exchange, String form) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] field = pair.split("=", 2);
            fields.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
        }
        if (username.equals(fields.get("username")) && password.equals(fields.get("password"))) {
            send(exchange, 200, new Gson().toJson(objects("users").get(1L)));
        } else {
            send(exchange, 401, "Wrong user name or password");
        }
    }

    private void answer(HttpExchange exchange, String verb, String path, String collection, Long id,
                        JsonElement json) throws IOException {
        Method method = declaring(verb, path);
        if (method == null) {
            if (verb.equals("POST") && json.isJsonObject()) {
                send(exchange, 200, store(collection, id, json.getAsJsonObject()).toString());
            } else {
                send(exchange, 404, "");
            }
            return;
        }
        JsonObject stored = null;
        if ((verb.equals("POST") || verb.equals("PUT")) && json.isJsonObject()) {
            stored = store(collection, id, json.getAsJsonObject());
        } else if (verb.equals("DELETE")) {
            delete(collection, id, json);
        }
        Type result = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        if (result instanceof ParameterizedType && ((ParameterizedType) result).getRawType() == Response.class) {
            result = ((ParameterizedType) result).getActualTypeArguments()[0];
            if (result == Void.class) {
                send(exchange, 204, null);
                return;
            }
        }
        JsonElement answer;
        if (result instanceof ParameterizedType && ((ParameterizedType) result).getRawType() == List.class) {
            answer = list(collection, json);
        } else if (result == Long.class) {
            answer = new JsonPrimitive(objects("devices").size());
        } else if (result == String.class) {
            answer = new JsonPrimitive(String.valueOf(id));
        } else if (stored != null) {
            answer = stored;
        } else if (id != null) {
            answer = objects(path.split("/")[0]).get(id);
        } else {
            List<JsonObject> all = new ArrayList<>(objects(collection).values());
            answer = all.isEmpty() ? new JsonObject() : all.get(all.size() - 1);
        }
        send(exchange, 200, answer.toString());
    }

    /** The GpsTrackerApi method declared with this verb and a path pattern this path matches. */
    private static Method declaring(String verb, String path) {
        for (Method method : GpsTrackerApi.class.getMethods()) {
            String[] declared = method.isAnnotationPresent(GET.class) ? new String[]{"GET", method.getAnnotation(GET.class).value()}
                    : method.isAnnotationPresent(POST.class) ? new String[]{"POST", method.getAnnotation(POST.class).value()}
                    : method.isAnnotationPresent(PUT.class) ? new String[]{"PUT", method.getAnnotation(PUT.class).value()}
                    : method.isAnnotationPresent(DELETE.class) ? new String[]{"DELETE", method.getAnnotation(DELETE.class).value()}
                    : new String[]{method.getAnnotation(HTTP.class).method(), method.getAnnotation(HTTP.class).path()};
            if (declared[0].equals(verb) && path.matches(declared[1].replaceAll("\\{\\w+}", "\\\\d+"))) {
                return method;
            }
        }
        return null;
    }

    private LinkedHashMap<Long, JsonObject> objects(String collection) {
        return collections.computeIfAbsent(collection, name -> new LinkedHashMap<>());
    }

    private JsonObject store(String collection, Long id, JsonObject object) {
        LinkedHashMap<Long, JsonObject> objects = objects(collection);
        if (id == null) {
            id = objects.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
        }
        JsonObject stored = object.deepCopy();
        stored.addProperty("id", id);
        objects.remove(id);
        objects.put(id, stored);
        return stored;
    }

    private void delete(String collection, Long id, JsonElement json) {
        if (id != null) {
            objects(collection).remove(id);
        } else if (json.isJsonObject()) {
            JsonObject wanted = json.getAsJsonObject().deepCopy();
            wanted.remove("id");
            objects(collection).values().removeIf(stored -> {
                JsonObject other = stored.deepCopy();
                other.remove("id");
                return other.equals(wanted);
            });
        }
    }

    private JsonArray list(String collection, JsonElement json) {
        JsonArray list = new JsonArray();
        boolean numbers = json.isJsonArray();
        if (numbers) {
            for (JsonElement element : json.getAsJsonArray()) {
                numbers &= element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber();
            }
        }
        if (numbers) {
            for (JsonElement number : json.getAsJsonArray()) {
                JsonObject object = new JsonObject();
                object.add("id", number);
                list.add(object);
            }
        } else {
            objects(collection).values().forEach(list::add);
        }
        return list;
    }

    /** The body as a JSON object or array; any other body, such as a form or a file, is JSON null. */
    private static JsonElement parse(String body) {
        try {
            JsonElement json = new JsonParser().parse(body);
            return json.isJsonObject() || json.isJsonArray() ? json : JsonNull.INSTANCE;
        } catch (RuntimeException notJson) {
            return JsonNull.INSTANCE;
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
