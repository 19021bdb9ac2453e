// Stand-in replacement of the app's backend server, for local runs and tests.
package io.healthy.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * HTTP side of the stand-in backend: binds 127.0.0.1 only, matches each route on the tail of the
 * path (so any base-URL prefix works), checks "Authorization: Bearer <token>" on authenticated
 * routes and always answers with a JSON object. State and rules live in {@link Backend}.
 * System properties: backend.questionnaires (data file path), backend.nonceTtlSeconds (600),
 * backend.partner (the partner of new patients, which picks their orders' flow: examplepartner).
 */
public final class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private record Route(String method, String[] pattern, boolean authenticated, Function<Call, JsonObject> handler) {
        /** The path parameters when the path ends with this pattern, else null. */
        Map<String, String> match(List<String> segments) {
            int offset = segments.size() - pattern.length;
            if (offset < 0) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                String part = pattern[i];
                String segment = segments.get(offset + i);
                if (part.startsWith("{")) {
                    params.put(part.substring(1, part.length() - 1), segment);
                } else if (!part.equals(segment)) {
                    return null;
                }
            }
            return params;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Backend backend;
    private final List<Route> routes;
    private final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    private boolean printRequests;

    private BackendServer(HttpServer http, ExecutorService executor, Backend backend) {
        this.http = http;
        this.executor = executor;
        this.backend = backend;
        this.routes = List.of(
                route("POST", "init", true, backend::init),
                route("GET", "flow-configuration", true, backend::flowConfiguration),
                route("GET", "nextFlow/{orderId}", true, backend::nextFlow),
                route("GET", "questions/{orderId}", true, backend::questions),
                route("GET", "pcp-questionnaire/{orderId}", true, backend::pcpQuestionnaire),
                route("GET", "getOrderDiagnosis/{orderId}", true, backend::orderDiagnosis),
                route("POST", "send-verification-code", false, backend::sendVerificationCode),
                route("POST", "validate-verification-code", false, backend::validateVerificationCode),
                route("GET", "session-token", false, backend::sessionToken),
                route("POST", "create-patient", false, backend::createPatient),
                route("POST", "patient-identity-verification", true, backend::verifyIdentity),
                route("POST", "updateOrderStatus/{orderId}", true, backend::updateOrderStatus),
                route("POST", "datalog", true, backend::datalog),
                route("POST", "addExam", true, backend::addExam),
                route("POST", "uploadTrace/{serverId}", true, backend::uploadTrace),
                route("POST", "uploadImage/{serverId}/{fileName}", true, backend::uploadImage),
                route("GET", "getExamResults/{serverId}", true, backend::examResults),
                route("POST", "setQuestionnaireAnswers/{orderId}", true, backend::setQuestionnaireAnswers),
                route("POST", "skippedPcp/{orderId}", true, backend::skippedPcp),
                route("POST", "pcp-answers/{orderId}", true, backend::pcpAnswers),
                route("GET", "getPcpConfirmationStatus", true, backend::pcpConfirmationStatus),
                route("POST", "getPcpConfirmationStatus", true, backend::pcpConfirmationStatus),
                route("POST", "bloodPressure/{orderId}", true, backend::bloodPressure),
                route("POST", "bloodPressure", true, backend::bloodPressure))
                .stream().sorted(Comparator.comparingInt((Route r) -> -r.pattern.length)).toList();
    }

    private static Route route(String method, String path, boolean authenticated, Function<Call, JsonObject> handler) {
        return new Route(method, path.split("/"), authenticated, handler);
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.printRequests = true;
        System.out.println("backend listening on http://127.0.0.1:" + server.port());
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        Backend backend = new Backend(Questionnaires.load(), Duration.ofSeconds(Long.getLong("backend.nonceTtlSeconds", 600)),
                System.getProperty("backend.partner", "examplepartner"));
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(8);
            http.setExecutor(executor);
            BackendServer server = new BackendServer(http, executor, backend);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Each request served so far, as "METHOD path", with " orderId=..." where it named an order; for tests. */
    public List<String> requests() {
        return requests;
    }

    /** The verification code last sent to phoneNumber and not yet used, else null; for tests. */
    public String verificationCode(String phoneNumber) {
        synchronized (backend) {
            return backend.pendingCode(phoneNumber);
        }
    }

    private void handle(HttpExchange exchange) {
        int status = 200;
        JsonObject body;
        try {
            Call call = Call.read(exchange);
            String orderId = call.field("orderId");
            String request = call.method + " " + String.join("/", call.segments) + (orderId != null ? " orderId=" + orderId : "");
            requests.add(request);
            if (printRequests) {
                System.out.println(request);
            }
            body = dispatch(call);
        } catch (ApiError e) {
            status = e.status;
            body = e.toJson();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = json("error", "SERVER_ERROR", "message", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        try (exchange) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (IOException e) {
            System.err.println("response not delivered: " + e);
        }
    }

    private JsonObject dispatch(Call call) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(call.segments);
            if (params == null) {
                continue;
            }
            if (!route.method.equals(call.method)) {
                pathKnown = true;
                continue;
            }
            call.params.putAll(params);
            synchronized (backend) {
                if (route.authenticated) {
                    call.patientId = backend.patientFor(call.header("Authorization"));
                }
                return route.handler.apply(call);
            }
        }
        throw pathKnown
                ? new ApiError(405, "METHOD_NOT_ALLOWED", call.method + " is not served on this path")
                : ApiError.notFound("NOT_FOUND", "no endpoint for " + String.join("/", call.segments));
    }

    /** A JSON object from name/value pairs; null values are left out. */
    static JsonObject json(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                object.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
            }
        }
        return object;
    }
}
