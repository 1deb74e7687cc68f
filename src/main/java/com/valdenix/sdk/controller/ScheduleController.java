package com.valdenix.sdk.controller;

import com.evlaza.upiint.schema.Notifications;
import com.valdenix.sdk.domain.APICallback;
import com.valdenix.sdk.domain.InputDeleteSchedule;
import com.valdenix.sdk.domain.InputNotification;
import com.valdenix.sdk.domain.InputSchedule;
import com.valdenix.sdk.domain.Schedule;
import com.valdenix.sdk.errors.SDKErrorCodes;
import com.valdenix.sdk.errors.UPISDKException;
import com.valdenix.sdk.processflow.ProcessFlow;
import com.valdenix.sdk.processflow.schedule.AddSchedulePopulatorSubflow;
import com.valdenix.sdk.processflow.schedule.DeleteSchedulePopulatorSubflow;
import com.valdenix.sdk.processflow.schedule.ListSchedulePopulatorSubflow;
import com.valdenix.sdk.processflow.schedule.UpdateSchedulePopulatorSubflow;
import com.valdenix.sdk.processflow.transaction.NotificationsPopulatorSubflow;

/**
 * ScheduleController class will be used for all operation regarding Schedule transactions.
 * static methods used in class to perform any action for Schedule Related Usecase
 */
public class ScheduleController {

    /**
     * This method can be used to Schedule request transaction
     * @param inputSchedule
     * @param callback
     */
    public static void addSchedule(InputSchedule inputSchedule, APICallback<String> callback) {
        ProcessFlow.create(inputSchedule, callback).addSubflow(new AddSchedulePopulatorSubflow()).execute();
    }

    /**
     * This method can be used to delete scheduled transaction request
     * @param inputData
     * @param callback
     */
    public static void deleteSchedule(InputDeleteSchedule inputData, APICallback<String> callback) {
        ProcessFlow.create(inputData, callback).addSubflow(new DeleteSchedulePopulatorSubflow()).execute();
    }

    /**
     * This method can be used to get Scheduled transactions request
     * @param userData
     * @param callback
     * @throws UPISDKException
     */
    public static void listSchedules(String userData, APICallback<Schedule[]> callback) throws UPISDKException {
        InputDeleteSchedule inputData = new InputDeleteSchedule();
        if (userData != null && userData.length() > 0) {
            inputData.setOwnerId(userData);
        } else {
            throw new UPISDKException(SDKErrorCodes.ERR00024);
        }

        ProcessFlow.create(inputData, callback).addSubflow(new ListSchedulePopulatorSubflow()).execute();
    }

    /**
     * This method can be used to update already Scheduled transactions request
     * @param inputData
     * @param callback
     */
    public static void updateSchedule(Schedule inputData, APICallback<String> callback) {
        ProcessFlow.create(inputData, callback).addSubflow(new UpdateSchedulePopulatorSubflow()).execute();
    }

    /**
     * This method can be used to get latest notifications
     * @param input
     * @param callback
     */
    public static void getNotifications(InputNotification input, APICallback<Notifications[]> callback) {
        ProcessFlow.create(input, callback).addSubflow(new NotificationsPopulatorSubflow()).execute();
    }

}
