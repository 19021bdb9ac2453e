/*
 * Handles the results JSON for one exam as a Runnable. run first ends the service's work, then
 * sorts the response into a server error, usable results or a failure. It updates the exam's error
 * and status through the service to match. Whatever happens, it finishes by calling runAlgorithm
 * for the exam. Results reach onResultsReceived only when the "results" object parses to a list
 * and a "resultsType" key is present.
 */
package unnamed;

import timber.log.Timber;

import io.healthy.core.exam.BaseService;
import io.healthy.core.exam.ExamError;
import io.healthy.core.exam.ExamStatus;
import io.healthy.core.exam.PatchResult;

import java.util.List;

import org.json.JSONObject;

public class ExamResultsTask implements Runnable {
            public final ExamSession exam;
            public final JSONObject resultsJson;
            public final BaseService service;

            public ExamResultsTask(BaseService baseService, ExamSession exam, JSONObject resultJson) {
                this.service = baseService;
                this.exam = exam;
                this.resultsJson = resultJson;
            }

            @Override
            public void run() {
                // Status set whenever the results can't be used, including the exception path.
                ExamStatus s = ExamStatus.RESULTS_FAILED;
                String id = exam.examId;
                List<Timber.Tree> trees = Timber.forest();
                service.endWork();

                try {
                    JSONObject results = resultsJson.optJSONObject("results");
                    // With a null fallback, a missing key gives null. The "null" check also treats
                    // the string "null" as no error, since org.json's optString turns a JSON null
                    // into that text.
                    String error = resultsJson.optString("error", null);
                    if (error != null && !"null".equals(error)) {
                        //server returned errors
                        int value = error.compareTo("dryStick");
                        if (value == 0) {
                            exam.examError = ExamError.RESULTS_DRY_STICK;
                            service.notifyCurrentExam(exam, Order.OrderStatus.DRY_STICK);
                        } else if (error.compareTo("flow_mismatch") == 0) {
                            exam.examError = ExamError.RESULTS_FLOW_MISMATCH;
                            service.notifyCurrentExam(exam, Order.OrderStatus.FLOW_MISMATCH);
                        } else {
                            exam.examError = ExamError.RESULTS_FAILED;
                            service.notifyCurrentExam(exam, Order.OrderStatus.ALGO_ERROR);
                        }

                        // Every server-error branch ends here with RESULTS_TERMINATED, after its
                        // notification.
                        service.setExamStatus(exam, ExamStatus.RESULTS_TERMINATED);

                    } else if (results != null) {
                        List<PatchResult> pr = PatchResult.listFromJson(results);
                        // A null parse result is handled like missing results.
                        if (pr == null) {
                            service.setExamStatus(exam, s);
                        } else if (resultsJson.has("resultsType")) {
                            // resultsType is read with getString. interpretationConfig is optional
                            // and may be passed as null.
                            service.onResultsReceived(pr, exam, resultsJson.getString("resultsType"), resultsJson.optJSONObject("interpretationConfig"));

                        } else {
                            service.setExamStatus(exam, s);
                        }
                    } else {
                        service.setExamStatus(exam, s);
                    }
                } catch (Exception e) {
                    List<Timber.Tree> treesOnError = Timber.forest();
                    service.setExamStatus(exam, s);
                }
                // Reached after every branch, including the exception path.
                service.runAlgorithm(exam);
            }
        }
