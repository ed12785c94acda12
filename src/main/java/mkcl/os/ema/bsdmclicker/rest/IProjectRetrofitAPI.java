/*
 * Declares three POST endpoints that Retrofit turns into an implementation when RetrofitClient
 * calls create. Each path has no leading slash, so it is appended to the base URL ending in "/o/",
 * giving for example <base>/o/clickerexam/classroompinvalidation. Request bodies are written as
 * JSON by the Gson converter. Each method returns an unexecuted Call that the caller must run with
 * execute or enqueue.
 */
package mkcl.os.ema.bsdmclicker.rest;

import mkcl.os.ema.bsdmclicker.rest.models.request.ClassRoomPinModel;
import mkcl.os.ema.bsdmclicker.rest.models.request.LearnePinValidationInputModel;
import mkcl.os.ema.bsdmclicker.rest.models.request.SubmitAnswerInputModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.ClassRoomPinResponseModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.LearnerPinValidationResponseModel;
import mkcl.os.ema.bsdmclicker.rest.models.response.NormalResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IProjectRetrofitAPI
{
    @POST("clickerexam/classroompinvalidation")
    Call<ClassRoomPinResponseModel> classroompinvalidation(@Body ClassRoomPinModel requestbody);

    @POST("clickerexam/learnerpinvalidation")
    Call<LearnerPinValidationResponseModel> learnerPinValidation(@Body LearnePinValidationInputModel requestBody);

    @POST("clickerexam/submitnativeclickeranswer")
    Call<NormalResponse> submitNativeClickerAnswer(@Body SubmitAnswerInputModel requestBody);
}
