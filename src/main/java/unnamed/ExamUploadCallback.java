/*
 * Handles the server's reply to an exam upload for one session. Success and a 409 response both
 * post a TraceUploadedTask to the service's worker. Any other failure is reported to the service
 * with a state chosen by status code.
 */
package unnamed;

import io.healthy.core.exam.BaseService;
import io.healthy.core.exam.ExamStatus;
import io.healthy.dip.core.Server;

import org.json.JSONObject;

public class ExamUploadCallback implements Server.Callback {
   public final BaseService service;
   public final ExamSession session;

   public ExamUploadCallback(BaseService service, ExamSession session) {
      this.service = service;
      this.session = session;
   }

   @Override
   public void onFailure(Server.ServerException e) {
      if (e.statusCode == 409) { //CONFLICT
         service.postToWorker(new TraceUploadedTask(service, session));
      } else { // client errors mark the exam corrupted, anything else the trace as failed
         // Example: 404 gives EXAM_CORRUPTED, while 500 or 302 gives TRACE_FAILED.
         ExamStatus state = e.statusCode >= 400 && e.statusCode < 500 ?
                 ExamStatus.EXAM_CORRUPTED : ExamStatus.TRACE_FAILED;
         service.onExamError(session, e, state);
      }
   }

   @Override
   public void onSuccess(Object result) {
      JSONObject jsonObject = (JSONObject) result;
      service.postToWorker(new TraceUploadedTask(service, session));
   }
}
