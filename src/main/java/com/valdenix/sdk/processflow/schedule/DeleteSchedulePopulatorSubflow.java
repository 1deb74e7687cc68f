/*
 * Removes a schedule described by an InputDeleteSchedule through the service layer and hands the
 * chain a fixed confirmation message on success.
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
 * Delete a schedule
 */
public class DeleteSchedulePopulatorSubflow implements ProcessSubflow {

  @Override public void process(final Object object, final ProcessChain chain) {
    UppServices.removeSchedule((InputDeleteSchedule) object,
        new ServiceCallback<Schedule>(Schedule.class) {
          @Override public void onFailure(WebServiceStatus webServiceStatus, List<com.evlaza.upiint.schema.Error> errors) {
            // Only the first error's code is reported; with a null or empty error list the generic
            // ERR00000 code is used instead.
            if (errors != null && errors.size() > 0) {
              chain.reportError(errors.get(0).getErrorCode(), null);
            } else {
              chain.reportError(SDKErrorCodes.ERR00000.name(), null);
            }
          }

          @Override public void onSuccess(Schedule result) {
            // The returned Schedule is ignored; callers get only this text.
            chain.proceed("Schedule deleted successfully");
          }
        });
  }
}
