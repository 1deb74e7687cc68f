/*
 * Fetches the list of schedules, sending an InputDeleteSchedule to the service as the query, and
 * passes the returned array unchanged to the next step of the chain.
 */
package com.valdenix.sdk.processflow.schedule;

import com.valdenix.sdk.domain.InputDeleteSchedule;
import com.valdenix.sdk.domain.Schedule;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.processflow.ProcessChain;
import com.valdenix.sdk.processflow.ProcessSubflow;
import com.valdenix.sdk.services.ServiceCallback;
import com.valdenix.sdk.services.UppServices;
import com.valdenix.sdk.services.WebServiceStatus;

import java.util.List;

/**
 * List schedule
 */
public class ListSchedulePopulatorSubflow implements ProcessSubflow {

  @Override public void process(final Object object, final ProcessChain chain) {
    UppServices.listSchedule((InputDeleteSchedule) object,
        new ServiceCallback<Schedule[]>(Schedule[].class) {
          @Override public void onFailure(WebServiceStatus webServiceStatus, List<com.evlaza.upiint.schema.Error> errors) {
            if (errors != null && errors.size() > 0) {
              chain.reportError(errors.get(0).getErrorCode(), null);
            } else {
              chain.reportError(SDKErrorCodes.ERR00000.name(), null);
            }
          }

          @Override public void onSuccess(Schedule[] result) {
            // The array is forwarded as is, with no null or length check at this step.
            chain.proceed(result);

          }
        });
  }
}
