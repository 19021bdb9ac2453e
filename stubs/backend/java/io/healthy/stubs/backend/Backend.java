// Stand-in replacement of the app's backend server, for local runs and tests.
package io.healthy.stubs.backend;

import static io.healthy.stubs.backend.BackendServer.json;
import static io.healthy.stubs.backend.Questionnaires.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The endpoints' rules and the in-memory state (patients by phone, orders, answers, exams).
 * Callers hold the lock of this object. Status codes:
 * 400 missing / malformed fields; 401 missing or unknown bearer token, wrong or expired
 * verification code, unknown nonce or nonce issued for another phone; 403 session-token for a
 * phone that never validated a code here (PHONE_UNREGISTERED); 404 session-token for a verified
 * phone without patient (PATIENT_CREATION_REQUIRED, the app then calls create-patient), unknown
 * or other patients' orders and exams, no PCP status yet; 409 create-patient for a phone that has
 * a patient, a second trace or same-named image upload (the app counts 409 as success), a date
 * of birth differing from the first one given (WRONG_DOB); 412 answers for another questionnaire
 * id / version; 440 nonce older than its lifetime (NONCE_EXPIRED).
 * Each order follows the flow of the partner that init names when the order is made (see
 * {@link Flow}): its status once the exam's results are in, and whether init enables the PCP.
 */
final class Backend {
    private static final Set<String> ORDER_STATUSES = Set.of("new", "eligibility", "client_exam_created",
            "boundary_condition", "client_timeout", "client_dry_run", "dry_stick", "algo_error", "flow_mismatch",
            "client_new_kit", "has_results", "client_pending_pcp", "after_pcp", "client_pending_symptoms",
            "pending_symptoms", "pending_eligibility", "client_expired_symptoms", "client_has_symptoms",
            "pending_diagnosis", "has_diagnosis", "failed_patient_contact");
    private static final Set<String> FINISHED_STATUSES = Set.of("has_diagnosis", "failed_patient_contact");
    private static final Pattern PHONE = Pattern.compile("\\+[1-9][0-9]{6,14}");
    private static final Duration CODE_TTL = Duration.ofMinutes(10);
    // Question keys of questionnaires.json that the diagnosis and the PCP status read.
    private static final String FEVER_QUESTION = "fever_or_back_pain";
    private static final String SHARE_QUESTION = "share_with_gp";
    private static final String MEDICATION = "Nitrofurantoin 100 mg modified-release, twice a day for 3 days";
    private static final JsonObject PHARMACY = json("name", "Stand-in Pharmacy", "address", "1 High Street",
            "city", "London", "county", "Greater London", "postcode", "N1 1AA",
            "pharmacyNotice", "Bring photo ID when collecting.", "coords", List.of(51.5362, -0.1033));

    /** The order flows, by partner: symptomspartner and pcppartner, else results only. */
    private enum Flow {
        RESULTS("has_results"), SYMPTOMS("client_pending_symptoms"), PCP("client_pending_pcp");

        final String statusAfterResults;

        Flow(String statusAfterResults) {
            this.statusAfterResults = statusAfterResults;
        }

        static Flow of(String partner) {
            return partner.equals("symptomspartner") ? SYMPTOMS : partner.equals("pcppartner") ? PCP : RESULTS;
        }
    }

    private record Expiring(String phone, String value, Instant expires) {
        boolean expired() {
            return Instant.now().isAfter(expires);
        }
    }

    private static final class Patient {
        final String id = UUID.randomUUID().toString();
        String partner;
        LocalDate dateOfBirth;
        String currentOrderId;
        String lastPcpOrderId;
    }

    private static final class Order {
        final String id = UUID.randomUUID().toString();
        final String patientId;
        final Flow flow;
        final Map<String, JsonObject> answers = new HashMap<>();
        String status = "new";
        String pcpStatus;
        String latestExamId;
        JsonObject diagnosis;
        JsonObject bloodPressure;

        Order(Patient patient) {
            this.patientId = patient.id;
            this.flow = Flow.of(patient.partner);
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Questionnaires questionnaires;
    private final Duration nonceTtl;
    private final String newPatientsPartner;
    private final Map<String, Expiring> codes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final Map<String, Expiring> nonces = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Patient> patients = new HashMap<>();
    private final Map<String, Patient> patientsByPhone = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Exams exams = new Exams();

    Backend(Questionnaires questionnaires, Duration nonceTtl, String newPatientsPartner) {
        this.questionnaires = questionnaires;
        this.nonceTtl = nonceTtl;
        this.newPatientsPartner = newPatientsPartner;
    }

    /** The patient id of an "Authorization: Bearer <token>" header, else 401. */
    String patientFor(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
            throw new ApiError(401, "UNAUTHORIZED", "missing Authorization: Bearer <token>");
        }
        String patientId = tokens.get(authorization.substring(7).trim());
        if (patientId == null) {
            throw new ApiError(401, "UNAUTHORIZED", "unknown session token");
        }
        return patientId;
    }

    // ---- authentication: send-verification-code, validate-verification-code, session-token, create-patient

    JsonObject sendVerificationCode(Call call) {
        String phone = phone(call.required("phoneNumber"));
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Expiring(phone, code, Instant.now().plus(CODE_TTL)));
        System.out.println("verification code for " + phone + ": " + code);
        return new JsonObject();
    }

    /** The code last sent to the phone and not yet used, else null (what the SMS would carry). */
    String pendingCode(String phone) {
        Expiring pending = codes.get(phone);
        return pending == null ? null : pending.value;
    }

    JsonObject validateVerificationCode(Call call) {
        String phone = phone(call.required("phoneNumber"));
        Expiring pending = codes.get(phone);
        if (pending == null || !pending.value.equals(call.required("code"))) {
            throw new ApiError(401, "INVALID_PINCODE", "wrong verification code for " + phone);
        }
        codes.remove(phone);
        if (pending.expired()) {
            throw new ApiError(401, "INVALID_PINCODE", "verification code expired, request a new one");
        }
        verifiedPhones.add(phone);
        String nonce = randomToken();
        nonces.put(nonce, new Expiring(phone, nonce, Instant.now().plus(nonceTtl)));
        return json("sessionNonce", nonce);
    }

    JsonObject sessionToken(Call call) {
        String nonce = call.required("session_nonce");
        String phone = phone(call.required("phone_number"));
        if (!verifiedPhones.contains(phone)) {
            throw new ApiError(403, "PHONE_UNREGISTERED", phone + " has not validated a verification code");
        }
        checkNonce(nonce, phone);
        Patient patient = patientsByPhone.get(phone);
        if (patient == null) {
            throw ApiError.notFound("PATIENT_CREATION_REQUIRED", "no patient for " + phone + "; call create-patient");
        }
        nonces.remove(nonce);
        return session(patient);
    }

    JsonObject createPatient(Call call) {
        String nonce = call.required("sessionNonce");
        String phone = phone(call.required("phoneNumber"));
        checkNonce(nonce, phone);
        if (patientsByPhone.containsKey(phone)) {
            throw new ApiError(409, "PATIENT_EXISTS", "a patient already exists for " + phone);
        }
        Patient patient = new Patient();
        patient.partner = newPatientsPartner;
        patients.put(patient.id, patient);
        patientsByPhone.put(phone, patient);
        nonces.remove(nonce);
        return session(patient);
    }

    private void checkNonce(String nonce, String phone) {
        Expiring issued = nonces.get(nonce);
        if (issued == null || !issued.phone.equals(phone)) {
            throw new ApiError(401, "NONCE_ERROR", "unknown session nonce for " + phone);
        }
        if (issued.expired()) {
            throw new ApiError(440, "NONCE_EXPIRED", "session nonce expired; validate a new code");
        }
    }

    private JsonObject session(Patient patient) {
        String token = randomToken();
        tokens.put(token, patient.id);
        return json("sessionToken", token, "patientId", patient.id, "partner", patient.partner);
    }

    // ---- start-up and orders

    /**
     * Keeps the patient's order named by orderId; else the current unfinished one; else a new one,
     * of the partner's flow. The PCP flow's orders come with pcpConfig enabled.
     */
    JsonObject init(Call call) {
        Patient patient = patients.get(call.patientId);
        String partner = call.field("partner");
        if (partner != null && !partner.isBlank()) {
            patient.partner = partner.trim();
        }
        Order order = orders.get(call.field("orderId"));
        if (order == null || !order.patientId.equals(patient.id)) {
            order = orders.get(patient.currentOrderId);
        }
        if (order == null || FINISHED_STATUSES.contains(order.status)) {
            order = new Order(patient);
            orders.put(order.id, order);
        }
        patient.currentOrderId = order.id;
        return json("orderId", order.id, "pcpConfig", order.flow == Flow.PCP ? json("enabled", true) : null);
    }

    JsonObject flowConfiguration(Call call) {
        return json("manualWhiteBalanceEnabled", false, "manualExposureEnabled", false, "customToneMappingEnabled", false);
    }

    /** A new order moves on to eligibility; other statuses are reported as they are. */
    JsonObject nextFlow(Call call) {
        Order order = order(call);
        if (order.status.equals("new")) {
            order.status = "eligibility";
        }
        return json("nextOrderStatus", order.status, "chatDependencies", new JsonObject());
    }

    JsonObject updateOrderStatus(Call call) {
        String status = call.required("status").toLowerCase();
        if (!ORDER_STATUSES.contains(status)) {
            throw ApiError.badRequest("unknown order status " + status);
        }
        order(call).status = status;
        return new JsonObject();
    }

    /** The first date of birth given is kept; a later different one is 409 WRONG_DOB. */
    JsonObject verifyIdentity(Call call) {
        String text = call.required("dateOfBirth");
        LocalDate dateOfBirth;
        try {
            dateOfBirth = LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            throw ApiError.badRequest("dateOfBirth must start with yyyy-MM-dd");
        }
        if (dateOfBirth.isAfter(LocalDate.now())) {
            throw ApiError.badRequest("dateOfBirth is in the future");
        }
        Patient patient = patients.get(call.patientId);
        if (patient.dateOfBirth == null) {
            patient.dateOfBirth = dateOfBirth;
        } else if (!patient.dateOfBirth.equals(dateOfBirth)) {
            throw new ApiError(409, "WRONG_DOB", "date of birth does not match");
        }
        return new JsonObject();
    }

    JsonObject datalog(Call call) {
        String metadata = call.field("metadata");
        System.out.println("datalog " + call.field("level") + " [" + call.field("category") + "] " + call.required("message")
                + (metadata != null ? " " + metadata : ""));
        return new JsonObject();
    }

    // ---- questionnaires and PCP

    JsonObject questions(Call call) {
        Order order = order(call);
        return json("eligibility", questionnaires.get("eligibility", order.answers.get("eligibility")),
                "symptoms", questionnaires.get("symptoms", order.answers.get("symptoms")));
    }

    JsonObject pcpQuestionnaire(Call call) {
        return json("pcp", questionnaires.get("pcp", order(call).answers.get("pcp")));
    }

    /** Stores the parts sent (all checked first); with both eligibility and symptoms the order awaits diagnosis. */
    JsonObject setQuestionnaireAnswers(Call call) {
        Order order = order(call);
        Map<String, JsonObject> checked = new HashMap<>();
        for (String name : new String[] {"eligibility", "symptoms"}) {
            JsonElement part = call.jsonField(name);
            if (part != null) {
                checked.put(name, questionnaires.checkAnswers(name, part));
            }
        }
        if (checked.isEmpty()) {
            throw ApiError.badRequest("send eligibility and/or symptoms answers");
        }
        order.answers.putAll(checked);
        if (order.answers.containsKey("eligibility") && order.answers.containsKey("symptoms") && order.diagnosis == null) {
            order.status = "pending_diagnosis";
        }
        return json("orderId", order.id, "status", order.status);
    }

    JsonObject skippedPcp(Call call) {
        return recordPcp(call, order(call), "skipped");
    }

    /** PCP status: codes_sent when the patient agreed to share with the GP, else codes_not_sent. */
    JsonObject pcpAnswers(Call call) {
        Order order = order(call);
        JsonObject answers = questionnaires.checkAnswers("pcp", call.jsonField("pcp"));
        order.answers.put("pcp", answers);
        return recordPcp(call, order, answeredYes(answers, SHARE_QUESTION) ? "codes_sent" : "codes_not_sent");
    }

    private JsonObject recordPcp(Call call, Order order, String pcpStatus) {
        order.pcpStatus = pcpStatus;
        if (order.diagnosis == null) {
            order.status = "after_pcp";
        }
        patients.get(call.patientId).lastPcpOrderId = order.id;
        return json("status", pcpStatus);
    }

    /** Status of the order named by an optional orderId field, else of the patient's last PCP submission. */
    JsonObject pcpConfirmationStatus(Call call) {
        String orderId = call.field("orderId");
        Order order = orderId != null ? owned(call, orderId) : orders.get(patients.get(call.patientId).lastPcpOrderId);
        if (order == null || order.pcpStatus == null) {
            throw ApiError.notFound("PCP_STATUS_NOT_FOUND", "no PCP answers or skip recorded");
        }
        return json("status", order.pcpStatus);
    }

    // ---- exams

    /** A failed local algorithm puts the order into boundary_condition. */
    JsonObject addExam(Call call) {
        JsonElement examData = call.jsonField("examData");
        JsonElement algoData = call.jsonField("algoData");
        if (examData == null || !examData.isJsonObject() || algoData == null || !algoData.isJsonObject()) {
            throw ApiError.badRequest("addExam needs JSON objects examData and algoData");
        }
        Exams.Exam exam = exams.add(call.patientId, examData.getAsJsonObject(), algoData.getAsJsonObject(), call.body);
        Order order = orderOf(exam);
        if (order != null) {
            order.latestExamId = exam.id;
            if (!"true".equals(text(exam.algoData.getAsJsonObject("clientAlgoOutput"), "success"))) {
                order.status = "boundary_condition";
            }
        }
        return json("examId", exam.id);
    }

    JsonObject uploadTrace(Call call) {
        Exams.Exam exam = exams.get(call.patientId, call.param("serverId"));
        Exams.Upload upload = Exams.uploadTrace(exam, nonEmpty(call.body));
        return json("examId", exam.id, "bytes", upload.bytes(), "sha256", upload.sha256());
    }

    JsonObject uploadImage(Call call) {
        Exams.Exam exam = exams.get(call.patientId, call.param("serverId"));
        Exams.Upload upload = Exams.uploadImage(exam, call.param("fileName"), nonEmpty(call.body));
        return json("examId", exam.id, "fileName", call.param("fileName"), "bytes", upload.bytes(), "sha256", upload.sha256());
    }

    /**
     * The first computation sets the order status: the flow's (has_results, client_pending_symptoms or
     * client_pending_pcp), or dry_stick / flow_mismatch / algo_error.
     */
    JsonObject examResults(Call call) {
        Exams.Exam exam = exams.get(call.patientId, call.param("serverId"));
        Order order = orderOf(exam);
        boolean first = exam.results == null;
        JsonObject results = Exams.results(exam, order != null);
        if (first && order != null) {
            String error = text(results, "error");
            order.status = error == null ? order.flow.statusAfterResults
                    : error.equals("dryStick") ? "dry_stick" : error.equals("flow_mismatch") ? "flow_mismatch" : "algo_error";
        }
        return results;
    }

    /**
     * Pending until the order has eligibility and symptoms answers and its latest exam has results.
     * Then, once and for good: results with an error -> unable_to_diagnose; nitrite positive or
     * leucocytes 1+ or more -> UTI (complicated_uti when fever_or_back_pain is "yes", else
     * simple_uti with medication and pharmacy), else unlikely_uti; "_with_blood" when blood is 1+
     * or more.
     */
    JsonObject orderDiagnosis(Call call) {
        Order order = order(call);
        if (order.diagnosis == null) {
            Exams.Exam exam = order.latestExamId == null ? null : exams.get(order.patientId, order.latestExamId);
            if (exam == null || exam.results == null || !order.answers.containsKey("eligibility") || !order.answers.containsKey("symptoms")) {
                return json("status", "pending_diagnosis");
            }
            order.diagnosis = diagnose(exam, order.answers.get("symptoms"));
            order.status = "has_diagnosis";
        }
        return order.diagnosis;
    }

    private static JsonObject diagnose(Exams.Exam exam, JsonObject symptoms) {
        long now = System.currentTimeMillis();
        if (exam.levels == null) {
            return json("status", "has_diagnosis", "diagnosis", "unable_to_diagnose", "diagnosisDate", now);
        }
        boolean uti = exam.levels[1] > 0 || exam.levels[0] >= 2;
        String blood = exam.levels[2] >= 2 ? "_with_blood" : "";
        if (!uti) {
            return json("status", "has_diagnosis", "diagnosis", "unlikely_uti" + blood, "diagnosisDate", now);
        }
        if (answeredYes(symptoms, FEVER_QUESTION)) {
            return json("status", "has_diagnosis", "diagnosis", "complicated_uti" + blood, "diagnosisDate", now);
        }
        return json("status", "has_diagnosis", "diagnosis", "simple_uti" + blood, "diagnosisDate", now,
                "medications", List.of(MEDICATION), "pharmacy", PHARMACY);
    }

    // ---- blood pressure (path not in the app's source: POST bloodPressure[/{orderId}])

    /** Plausible ranges only (systole 60-300 above diastole 30-200, pulse 20-250); kept on the order. */
    JsonObject bloodPressure(Call call) {
        int systole = call.requiredInt("systole");
        int diastole = call.requiredInt("diastole");
        int pulse = call.requiredInt("pulse");
        if (systole < 60 || systole > 300 || diastole < 30 || diastole > 200 || diastole >= systole || pulse < 20 || pulse > 250) {
            throw ApiError.badRequest("implausible measurement " + systole + "/" + diastole + " pulse " + pulse);
        }
        String orderId = call.param("orderId") != null ? call.param("orderId") : call.field("orderId");
        Order order = owned(call, orderId != null ? orderId : patients.get(call.patientId).currentOrderId);
        String category = systole >= 130 || diastole >= 80 ? "high" : systole >= 120 ? "elevated" : "normal";
        order.bloodPressure = json("orderId", order.id, "systole", systole, "diastole", diastole, "pulse", pulse, "category", category);
        return order.bloodPressure;
    }

    // ---- helpers

    private Order order(Call call) {
        return owned(call, call.param("orderId"));
    }

    /** The caller's order with this id; 404 for unknown ids and other patients' orders. */
    private Order owned(Call call, String orderId) {
        Order order = orders.get(orderId);
        if (order == null || !order.patientId.equals(call.patientId)) {
            throw ApiError.notFound("ORDER_NOT_FOUND", "no order " + orderId);
        }
        return order;
    }

    /** The exam's order when it belongs to the exam's patient, else null. */
    private Order orderOf(Exams.Exam exam) {
        Order order = orders.get(exam.orderId);
        return order != null && order.patientId.equals(exam.patientId) ? order : null;
    }

    private static boolean answeredYes(JsonObject answers, String question) {
        JsonElement answer = answers.get(question);
        return answer != null && answer.isJsonObject() && Questionnaires.selectedOptions(answer.getAsJsonObject()).contains("yes");
    }

    private static String phone(String raw) {
        String phone = raw.replaceAll("[\\s()-]", "");
        if (!PHONE.matcher(phone).matches()) {
            throw new ApiError(400, "INVALID_PHONE_NUMBER", "phone number must be +<country code><number>: " + raw);
        }
        return phone;
    }

    private static byte[] nonEmpty(byte[] body) {
        if (body.length == 0) {
            throw ApiError.badRequest("empty upload");
        }
        return body;
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
